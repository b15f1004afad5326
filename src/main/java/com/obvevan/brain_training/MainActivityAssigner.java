/*
 * Runs on the UI thread and sets the fragment's gameListener by casting its hosting activity to
 * MainActivity.
 */
package com.obvevan.brain_training;

class MainActivityAssigner implements Runnable {

    final ActivityBinderTask parent;

    MainActivityAssigner(ActivityBinderTask assignerTask) {
        this.parent = assignerTask;
    }

    @Override
    public void run() {
        parent.fragment.gameListener = (MainActivity) parent.fragment.getActivity();
    }
}
