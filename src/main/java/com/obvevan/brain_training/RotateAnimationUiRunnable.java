/*
 * Finishes main-menu setup on the UI thread: it makes the host activity the menu callback and
 * starts a separately loaded animation on each of the four rotor buttons.
 */
package com.obvevan.brain_training;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class RotateAnimationUiRunnable implements Runnable {

    final RotateAnimationRunnable holder;

    RotateAnimationUiRunnable(RotateAnimationRunnable runnable) {
        this.holder = runnable;
    }

    public void run() {

        // The host must be a MainActivity, which the assignment below shows implements
        // MenuSelectListener; until this line runs, menu clicks have no callback.
        MainActivity mainActivity = (MainActivity) this.holder.fragment.getActivity();
        this.holder.fragment.gameListener = mainActivity;
        Animation rotorAnimation = AnimationUtils.loadAnimation(this.holder.fragment.getActivity(), R.anim.rotate);
        this.holder.rotor1.startAnimation(rotorAnimation);
        Animation rotorAnimation2 = AnimationUtils.loadAnimation(this.holder.fragment.getActivity(), R.anim.rotate2);
        this.holder.rotor2.startAnimation(rotorAnimation2);
        Animation rotorAnimation3 = AnimationUtils.loadAnimation(this.holder.fragment.getActivity(), R.anim.rotate3);
        this.holder.rotor3.startAnimation(rotorAnimation3);
        Animation rotorAnimation4 = AnimationUtils.loadAnimation(this.holder.fragment.getActivity(), R.anim.rotate4);
        this.holder.rotor4.startAnimation(rotorAnimation4);

    }
}
