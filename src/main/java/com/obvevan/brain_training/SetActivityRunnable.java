/*
 * Runs on the UI thread to make the host MainActivity the game fragment's ResultListener, which
 * receives score and navigation events.
 */
package com.obvevan.brain_training;

class SetActivityRunnable implements Runnable {
    final ViewPostRunnable poster;

    SetActivityRunnable(ViewPostRunnable runnable) {
        this.poster = runnable;
    }

    public void run() {
        MainActivity mainActivity = (MainActivity) poster.fragment.getActivity();
        poster.fragment.callback = mainActivity;
    }
}
