/*
 * Polling loop for the quiz: each run reposts itself one millisecond later on the fragment's
 * handler, then calls the tick method for the current phase while running is true.
 */
package com.obvevan.brain_training;

class ArithmeticTickRunnable implements Runnable {
    final ArithmeticFragment fragment;

    ArithmeticTickRunnable(ArithmeticFragment frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        // The repost comes first and always happens, so the loop keeps going while the game is
        // paused or finished.
        fragment.handler.postDelayed(this, 1);
        if (fragment.running) {
            if (fragment.phase == fragment.phaseStartCountdown) {
                fragment.tickCountdown();
            } else if (fragment.phase == fragment.phaseQuestion) {
                fragment.tickAnswer();
            } else if (fragment.phase == fragment.phaseFeedback) {
                fragment.tickNext();
            }
        }
    }
}
