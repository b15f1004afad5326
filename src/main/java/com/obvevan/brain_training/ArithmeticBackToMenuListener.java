/*
 * Finish-dialog button that closes the dialog and then reports the string "Back" to the activity
 * through the fragment's mainActivity.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class ArithmeticBackToMenuListener implements View.OnClickListener {
    final ArithmeticFragment fragment;
    final Dialog dialog;

    ArithmeticBackToMenuListener(ArithmeticFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.mainActivity.onResult("Back");
    }
}
