/*
 * Carries one question's text to the UI thread, where run passes it to showQuestion.
 */
package com.obvevan.brain_training;

class ShowQuestionRunnable implements Runnable {
    final ArithmeticFragment fragment;
    final String question;

    ShowQuestionRunnable(ArithmeticFragment frag, String question) {
        fragment = frag;
        this.question = question;
    }

    @Override
    public void run() {
        fragment.showQuestion(question);
    }
}
