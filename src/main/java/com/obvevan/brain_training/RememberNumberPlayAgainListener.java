package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

// Closes the score screen and shows the digit count selection again
class RememberNumberPlayAgainListener implements View.OnClickListener {
    final RememberNumberFragment fragment;
    final Dialog dialog;

    RememberNumberPlayAgainListener(RememberNumberFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Counters and round state are reset only once a count is picked and startGame runs.
        fragment.showSelectCountDialog();
    }
}
