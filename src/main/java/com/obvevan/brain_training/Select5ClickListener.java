/*
 * Handles the 5-question choice: it sets questionCount before startGame reads it for the progress
 * text and the shuffle, then closes the dialog and starts a 3-second countdown.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class Select5ClickListener implements View.OnClickListener {
    final RememberImagesFragment fragment;
    final Dialog dialog;

    Select5ClickListener(RememberImagesFragment gamefragment, Dialog d) {
        this.fragment = gamefragment;
        this.dialog = d;
    }

    public void onClick(View v) {
        fragment.questionCount = 5;
        this.dialog.dismiss();
        fragment.startGame(3);
    }
}
