/*
 * Posted from the fragment's view, it moves onto the activity's UI thread so the fragment's
 * mainActivity gets set there.
 */
package com.obvevan.brain_training;

class ActivityBinderRunnable implements Runnable {
    final ArithmeticFragment fragment;

    ActivityBinderRunnable(ArithmeticFragment frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new FragmentActivityAssigner(this));
    }
}
