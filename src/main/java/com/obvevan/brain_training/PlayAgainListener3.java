package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

// Closes the score screen and shows the digit count selection again
class PlayAgainListener3 implements View.OnClickListener {
    final Game2Fragment fragment;
    final Dialog dialog;

    PlayAgainListener3(Game2Fragment fragment, Dialog dialog) {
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
