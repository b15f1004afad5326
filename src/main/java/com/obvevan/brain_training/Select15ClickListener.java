/*
 * Handles the 15-question choice, which uses all fifteen pairs: it sets questionCount before
 * startGame reads it, then closes the dialog and starts a 3-second countdown.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class Select15ClickListener implements View.OnClickListener {
    final RememberImagesFragment fragment;
    final Dialog dialog;

    Select15ClickListener(RememberImagesFragment gamefragment, Dialog d) {
        this.fragment = gamefragment;
        this.dialog = d;
    }

    public void onClick(View v) {
        fragment.questionCount = 15;
        this.dialog.dismiss();
        fragment.startGame(3);
    }
}
