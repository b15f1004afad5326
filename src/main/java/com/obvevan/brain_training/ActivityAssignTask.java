package com.obvevan.brain_training;

// Assigns the hosting activity as the fragment's result handler after the root view is attached
class ActivityAssignTask implements Runnable {
    final FragmentSetupTask outerTask;

    ActivityAssignTask(FragmentSetupTask task) {
        this.outerTask = task;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        outerTask.fragment.resultHandler = (MainActivity) outerTask.fragment.getActivity();
    }
}
