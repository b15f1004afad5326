/*
 * Handles the finish dialog's play-again button: it closes the dialog and reopens the
 * question-count dialog, whose choice restarts the game.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class PlayAgainClickListener implements View.OnClickListener {
    final RememberImagesFragment fragment;
    final Dialog dialog;

    PlayAgainClickListener(RememberImagesFragment gamefragment, Dialog d) {
        this.fragment = gamefragment;
        this.dialog = d;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        fragment.showCountDialog();
    }
}
