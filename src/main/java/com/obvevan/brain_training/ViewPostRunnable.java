/*
 * Posted from the game fragment's root view; it schedules SetActivityRunnable through the
 * activity's runOnUiThread.
 */
package com.obvevan.brain_training;

class ViewPostRunnable implements Runnable {
    final RememberImagesFragment fragment;
    ViewPostRunnable(RememberImagesFragment gamefragment) {
        this.fragment = gamefragment;
    }

    public void run() {
        fragment.getActivity().runOnUiThread(new SetActivityRunnable(this));
    }
}
