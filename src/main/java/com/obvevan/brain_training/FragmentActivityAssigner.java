/*
 * Runs on the UI thread and casts the fragment's host activity to MainActivity, storing it as the
 * fragment's mainActivity.
 */
package com.obvevan.brain_training;

class FragmentActivityAssigner implements Runnable {
    final ActivityBinderRunnable binder;

    FragmentActivityAssigner(ActivityBinderRunnable binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.fragment.mainActivity = (MainActivity) binder.fragment.getActivity();
    }
}
