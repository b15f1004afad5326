/*
 * Picks a 50-question arithmetic game from the length dialog and starts it after a 3-second
 * countdown.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class ArithmeticCount50Listener implements View.OnClickListener {
    final ArithmeticFragment fragment;
    final Dialog dialog;

    ArithmeticCount50Listener(ArithmeticFragment frag, Dialog dialog) {
        fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(fragment.getActivity()).playSound(R.raw.pocket_watch_click_open);
        // Set before startGame so the counter and the end check use 50.
        fragment.totalQuestions = 50;
        dialog.dismiss();
        // Question 50, the last one, reaches the top multiplication tier, with operands from 18 to
        // 30.
        fragment.startGame(3);
    }
}
