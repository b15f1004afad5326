/*
 * Callbacks the game uses to report a new best score and named actions such as "Back".
 */
package com.obvevan.brain_training;

public interface GameEventListener {
	public void submitScore(Integer score);
	public void submitAction(String actionName);
}
