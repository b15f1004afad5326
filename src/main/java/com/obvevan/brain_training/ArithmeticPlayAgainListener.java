package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class ArithmeticPlayAgainListener implements View.OnClickListener {
    final ArithmeticFragment fragment;
    final Dialog dialog;

    ArithmeticPlayAgainListener(ArithmeticFragment frag, Dialog dialog) {
        fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reopens the length dialog; the chosen option resets the counters through startGame.
        dialog.dismiss();
        fragment.showQuestionCountDialog();
    }
}
