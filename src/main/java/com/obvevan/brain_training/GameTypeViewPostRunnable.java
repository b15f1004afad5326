/*
 * Posted from the fragment's root view; it forwards to GameTypeUiRunnable through runOnUiThread,
 * which runs at once when already on the UI thread.
 */
package com.obvevan.brain_training;

class GameTypeViewPostRunnable implements Runnable {
    final GameTypeFragment fragment;

    GameTypeViewPostRunnable(GameTypeFragment gametypefragment) {
        this.fragment = gametypefragment;
    }

    public void run() {
        fragment.getActivity().runOnUiThread(new GameTypeUiRunnable(this));
    }
}
