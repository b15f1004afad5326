package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

/**
 * Returns from the game with the fixed index to the game list, then dismisses the dialog it was built with.
 */
class DialogChoiceListener implements View.OnClickListener {
    final MainActivity activity;
    final int choice;
    final Dialog dialog;

    DialogChoiceListener(MainActivity activity, int choice, Dialog dialog) {
        this.activity = activity;
        this.choice = choice;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.returnFromGame(choice);
        dialog.dismiss();
    }
}
