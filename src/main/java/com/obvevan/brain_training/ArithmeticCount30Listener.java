/*
 * Picks a 30-question arithmetic game from the length dialog, then starts it with a 3-second
 * countdown.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class ArithmeticCount30Listener implements View.OnClickListener {
    final ArithmeticFragment fragment;
    final Dialog dialog;

    ArithmeticCount30Listener(ArithmeticFragment frag, Dialog dialog) {
        fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(fragment.getActivity()).playSound(R.raw.pocket_watch_click_open);
        // Set before startGame so the counter and tickNext use 30.
        fragment.totalQuestions = 30;
        // The dialog cannot be cancelled, so this dismiss is the only way it closes.
        dialog.dismiss();
        fragment.startGame(3);
    }
}
