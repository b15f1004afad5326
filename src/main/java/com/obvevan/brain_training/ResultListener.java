package com.obvevan.brain_training;

//This interface lets the game fragments pass caluclated results back to the main activity
public interface ResultListener {

	/**
	 * Called only when the saved score is a new best.
	 */
	public void onScoreSaved(Integer score);

	public void onNavigate(String direction);

}
