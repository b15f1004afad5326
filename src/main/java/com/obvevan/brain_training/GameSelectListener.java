/*
 * Callback that receives the title of the game picked from the list.
 */
package com.obvevan.brain_training;

public interface GameSelectListener {
    public void onGameSelected(String gameTitle);
}
