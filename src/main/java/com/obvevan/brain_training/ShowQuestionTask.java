package com.obvevan.brain_training;

// Shows the on-screen question in the UI thread
class ShowQuestionTask implements Runnable {
    final RememberNumberFragment fragment;
    final String text;

    ShowQuestionTask(RememberNumberFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        // The dashed text is shown, and secondsLeft and roundNumber are read at the moment this
        // runs.
        fragment.showQuestion(text);
    }
}
