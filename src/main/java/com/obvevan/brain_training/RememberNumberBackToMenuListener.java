package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

// Closes the score screen and reports "Back" to the result handler
class RememberNumberBackToMenuListener implements View.OnClickListener {
    final RememberNumberFragment fragment;
    final Dialog dialog;

    RememberNumberBackToMenuListener(RememberNumberFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // resultHandler must already be set by ActivityAssignTask; the handler receives the
        // literal "Back".
        fragment.resultHandler.onBackChosen("Back");
    }
}
