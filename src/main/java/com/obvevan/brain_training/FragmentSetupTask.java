package com.obvevan.brain_training;

// Runnable posted to the fragment's root view; runs the result handler assignment on the UI thread
class FragmentSetupTask implements Runnable {
    final RememberNumberFragment fragment;

    FragmentSetupTask(RememberNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getActivity() is read when this runs from the view's queue, after the view has been
        // attached.
        fragment.getActivity().runOnUiThread(new ActivityAssignTask(this));
    }
}
