package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

/**
 * Picks a 20-question game. The 3 passed to startGame is the pre-game countdown in seconds.
 */
class TimeLimit20Listener implements View.OnClickListener {

    final ArithmeticGameFragment game;
    final Dialog dialog;
    

    TimeLimit20Listener(ArithmeticGameFragment game,Dialog d) {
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
