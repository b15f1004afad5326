package com.obvevan.brain_training;

/**
 * Carries one question string to showQuestion on the UI thread.
 */
class QuestionDisplayRunnable implements Runnable {

    final ArithmeticGameFragment game;
    final String text;

    QuestionDisplayRunnable(ArithmeticGameFragment game, String questionString) {
        this.game = game;
        this.text = questionString;
    }

    @Override
    public void run() {
        game.showQuestion(text);
    }
}
