/*
 * Runs on the UI thread to make the host activity the fragment's selection callback and load its
 * levels and average score into the list; the host must be a MainActivity or the cast fails.
 */
package com.obvevan.brain_training;

class GameTypeUiRunnable implements Runnable {
    final GameTypeViewPostRunnable task;

    GameTypeUiRunnable(GameTypeViewPostRunnable runnable) {
        this.task = runnable;
    }

    public void run() {

        MainActivity mainActivity = (MainActivity) task.fragment.getActivity();
        task.fragment.titleCallback = mainActivity;
        task.fragment.updateScores(mainActivity.getLevels(), mainActivity.getAverageScore());
    }
}
