/*
 * Plays a click, sets a 100-question game, closes the dialog and starts a 3-second countdown;
 * questionCount must be set before startGame, which displays it.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class TrueFalseCount100Listener implements View.OnClickListener {

    final TrueFalseFragment game;
    final Dialog dialog;
    

    TrueFalseCount100Listener(TrueFalseFragment game,Dialog d) {
        this.game = game;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // play click_open sound
        SoundManager.getInstance(game.getActivity()).playSound(R.raw.pocket_watch_click_open);
        game.questionCount = 100;
        dialog.dismiss();
        game.startGame(3);

    }
}
