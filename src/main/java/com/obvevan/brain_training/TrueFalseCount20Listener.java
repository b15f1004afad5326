/*
 * Plays a click, sets a 20-question game, closes the dialog and starts a 3-second countdown;
 * questionCount must be set before startGame, which displays it.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class TrueFalseCount20Listener implements View.OnClickListener {

    final TrueFalseFragment game;
    final Dialog dialog;
    

    TrueFalseCount20Listener(TrueFalseFragment game,Dialog d) {
        this.game = game;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // play click_open sound
        SoundManager.getInstance(game.getActivity()).playSound(R.raw.pocket_watch_click_open);
        game.questionCount = 20;
        dialog.dismiss();
        game.startGame(3);

    }
}
