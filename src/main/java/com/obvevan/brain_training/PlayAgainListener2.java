package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class PlayAgainListener2 implements View.OnClickListener {
    final ArithmeticGameFragment2 fragment;
    final Dialog dialog;

    PlayAgainListener2(ArithmeticGameFragment2 frag, Dialog dialog) {
        fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reopens the length dialog; the chosen option resets the counters through startGame.
        dialog.dismiss();
        fragment.showTimeDialog();
    }
}
