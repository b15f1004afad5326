package com.obvevan.brain_training;

/**
 * Forwards to loadAdBanner on whatever thread posts or runs it.
 */
class MainLaunchRunnable implements Runnable {
    final MainActivity activity;

    MainLaunchRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAdBanner();
    }
}
