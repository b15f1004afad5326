/*
 * Posted from the main menu's root view with its four rotor buttons; it passes itself to
 * RotateAnimationUiRunnable on the UI thread, which reads the buttons and fragment from it.
 */
package com.obvevan.brain_training;

import android.widget.Button;

class RotateAnimationRunnable implements Runnable {
    final Button rotor1;
    final Button rotor2;
    final Button rotor3;
    final Button rotor4;
    final MainMenuFragment fragment;

    RotateAnimationRunnable(MainMenuFragment mainmenufragment, Button button1, Button button2, Button button3, Button button4) {
        this.fragment = mainmenufragment;
        this.rotor1 = button1;
        this.rotor2 = button2;
        this.rotor3 = button3;
        this.rotor4 = button4;
    }

    public void run() {
        fragment.getActivity().runOnUiThread(new RotateAnimationUiRunnable(this));
    }
}
