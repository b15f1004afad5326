package com.obvevan.brain_training;

public interface MessageListener {
    /**
     * Receives the chosen game's title from GameTypeFragment.
     */
    public void showMessage(String gameTitle);
}
