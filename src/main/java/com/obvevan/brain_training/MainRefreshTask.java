package com.obvevan.brain_training;

import java.util.TimerTask;

/**
 * Timer counterpart to MainUpdateTask; it calls hideIntro when it runs.
 */
class MainRefreshTask extends TimerTask {
    final MainActivity activity;

    MainRefreshTask(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.hideIntro();
    }
}
