/*
 * TimerTask that calls the activity's showIntro each time its timer runs it.
 */
package com.obvevan.brain_training;

import java.util.TimerTask;

class ShowIntroTask extends TimerTask {
    final MainActivity activity;

    ShowIntroTask(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.showIntro();
    }
}
