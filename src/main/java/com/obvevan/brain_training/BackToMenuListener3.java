package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

// Closes the score screen and reports "Back" to the result handler
class BackToMenuListener3 implements View.OnClickListener {
    final Game2Fragment fragment;
    final Dialog dialog;

    BackToMenuListener3(Game2Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // resultHandler must already be set by ActivityAssignTask; the handler receives the
        // literal "Back".
        fragment.resultHandler.onGameChosen("Back");
    }
}
