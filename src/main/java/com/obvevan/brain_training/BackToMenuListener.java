/*
 * Closes the finish dialog, then reports a "Back" action to the fragment's game listener, which
 * MainActivityAssigner sets from the hosting activity.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class BackToMenuListener implements View.OnClickListener {

    final TrueFalseFragment game;
    final Dialog dialog;

    BackToMenuListener(TrueFalseFragment game, Dialog d) {
        this.game = game;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        game.gameListener.submitAction("Back");
    }
}
