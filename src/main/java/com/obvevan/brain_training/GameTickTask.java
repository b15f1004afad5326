/*
 * Drives the fragment's timed game: each run first schedules the next run 1 ms later on the
 * fragment's handler, then, only while gameRunning is set, calls the tick method for the current
 * phase code 0 to 3.
 */
package com.obvevan.brain_training;

// Game loop: reposts itself every millisecond and runs the tick of the current phase
class GameTickTask implements Runnable {
    final RememberNumberFragment fragment;

    GameTickTask(RememberNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.postDelayed(this, 1);

        if (fragment.gameRunning) {
            if (fragment.phase == 0) {
                fragment.tickCountdown();
            } else if (fragment.phase == 1) {
                fragment.tickMemorizePhase();
            } else if (fragment.phase == 2) {
                fragment.tickAnswerPhase();
            } else if (fragment.phase == 3) {
                fragment.tickNextRound();
            }
        }
    }
}
