/*
 * Handles the finish dialog's back-to-menu button: it closes that dialog, then asks the game
 * fragment's ResultListener to navigate with the direction "Back".
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class BackToMenuClickListener implements View.OnClickListener {
    final RememberImagesFragment fragment;
    final Dialog dialog;

    BackToMenuClickListener(RememberImagesFragment gamefragment, Dialog d) {
        this.fragment = gamefragment;
        this.dialog = d;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        // callback is set only once SetActivityRunnable has run, so it is null before then.
        fragment.callback.onNavigate("Back");
    }
}
