/*
 * Drives the quiz loop: each run reposts itself one millisecond later, then, only while running is
 * true, dispatches on phase to the pre-game countdown, the answer timer or the pause before the
 * next question.
 */
package com.obvevan.brain_training;

class GameTickRunnable implements Runnable {

    final TrueFalseFragment game;

    GameTickRunnable(TrueFalseFragment game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.handler.postDelayed(this, 1);
        if (game.running == true) {
            if (game.phase == 0) {
                game.updateCountdown();
            } else if (game.phase == 1) {
                game.updateAnswerTimer();
            } else if (game.phase == 2) {
                game.advanceQuestion();
            }
        }

    }
}
