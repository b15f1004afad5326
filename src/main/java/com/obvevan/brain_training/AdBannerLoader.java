/*
 * Runnable that calls the activity's loadAdBanner when run, on whatever thread or handler it is
 * posted to.
 */
package com.obvevan.brain_training;

class AdBannerLoader implements Runnable {
    final MainActivity activity;

    AdBannerLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAdBanner();
    }
}
