package com.obvevan.brain_training;

/**
 * Posted from bindViews; moves to the UI thread to set the fragment's mainActivity.
 */
class ActivityBinderRunnable implements Runnable {
    final ArithmeticGameFragment2 fragment;

    ActivityBinderRunnable(ArithmeticGameFragment2 frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new FragmentActivityAssigner(this));
    }
}
