package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class TimeOption30Listener implements View.OnClickListener {
    final ArithmeticGameFragment2 fragment;
    final Dialog dialog;

    TimeOption30Listener(ArithmeticGameFragment2 frag, Dialog dialog) {
        fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(fragment.getActivity()).playSound(R.raw.pocket_watch_click_open);
        // Set before startGame so the counter and tickNext use 30.
        fragment.totalQuestions = 30;
        dialog.dismiss();
        fragment.startGame(3);
    }
}
