package com.obvevan.brain_training;

/**
 * Carries the question text so showQuestion can run through runOnUiThread.
 */
class ShowQuestionRunnable implements Runnable {
    final ArithmeticGameFragment2 fragment;
    final String question;

    ShowQuestionRunnable(ArithmeticGameFragment2 frag, String question) {
        fragment = frag;
        this.question = question;
    }

    @Override
    public void run() {
        fragment.showQuestion(question);
    }
}
