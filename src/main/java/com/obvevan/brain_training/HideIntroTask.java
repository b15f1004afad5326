package com.obvevan.brain_training;

import java.util.TimerTask;

/**
 * Timer counterpart to ShowIntroTask; it calls hideIntro when it runs.
 */
class HideIntroTask extends TimerTask {
    final MainActivity activity;

    HideIntroTask(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.hideIntro();
    }
}
