/*
 * Click listener that closes the dialog it was given and does nothing else.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DialogDismissListener(MainActivity act, Dialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
