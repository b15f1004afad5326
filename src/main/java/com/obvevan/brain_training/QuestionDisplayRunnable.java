/*
 * Carries one question string to the fragment's showQuestion, so generateQuestion can pass the
 * display work to runOnUiThread.
 */
package com.obvevan.brain_training;

class QuestionDisplayRunnable implements Runnable {

    final TrueFalseFragment game;
    final String text;

    QuestionDisplayRunnable(TrueFalseFragment game, String questionString) {
        this.game = game;
        this.text = questionString;
    }

    @Override
    public void run() {
        game.showQuestion(text);
    }
}
