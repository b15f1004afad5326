/*
 * Callbacks a game uses to report its score and request leaving.
 */
package com.obvevan.brain_training;

public interface GameResultListener
{
    public void onScoreReported(Integer result);
    public void onBackChosen(String action);
}
