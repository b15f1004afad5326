/*
 * Posted from the fragment's view, it moves onto the UI thread and runs MainActivityAssigner,
 * which sets the fragment's game listener.
 */
package com.obvevan.brain_training;

class ActivityBinderTask implements Runnable {

    final TrueFalseFragment fragment;

    ActivityBinderTask(TrueFalseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new MainActivityAssigner(this));
    }
}
