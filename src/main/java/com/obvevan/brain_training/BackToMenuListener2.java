package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class BackToMenuListener2 implements View.OnClickListener {
    final ArithmeticGameFragment2 fragment;
    final Dialog dialog;

    BackToMenuListener2(ArithmeticGameFragment2 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then mainActivity gets the "Back" result, which needs
        // mainActivity already set.
        dialog.dismiss();
        fragment.mainActivity.onResult("Back");
    }
}
