/*
 * Question-count button for a 20-question game: plays a click, sets totalQuestions, closes the
 * dialog and starts with a 3-second countdown.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class ArithmeticCount20Listener implements View.OnClickListener {
    final ArithmeticFragment fragment;
    final Dialog dialog;

    ArithmeticCount20Listener(ArithmeticFragment frag, Dialog dialog) {
        fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(fragment.getActivity()).playSound(R.raw.pocket_watch_click_open);
        // Set before startGame, which writes it into the "n of total" counter and which tickNext
        // checks to end the game.
        fragment.totalQuestions = 20;
        dialog.dismiss();
        fragment.startGame(3);
    }
}
