package com.obvevan.brain_training;

import java.util.TimerTask;

/**
 * When scheduled on a Timer, this calls showIntro on the Timer thread.
 */
class MainUpdateTask extends TimerTask {
    final MainActivity activity;

    MainUpdateTask(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.showIntro();
    }
}
