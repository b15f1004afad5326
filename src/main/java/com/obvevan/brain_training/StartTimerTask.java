/*
 * TimerTask that calls the start activity's tick each time its timer runs it.
 */
package com.obvevan.brain_training;

import java.util.TimerTask;

class StartTimerTask extends TimerTask {
    final StartActivity activity;

    StartTimerTask(StartActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.tick();
    }
}
