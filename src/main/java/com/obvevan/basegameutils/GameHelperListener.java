package com.obvevan.basegameutils;

/**
 * Told by GameHelper how sign-in ended.
 */
public interface GameHelperListener {
	/**
	 * Sign-in failed, or the player is signed out.
	 */
	public void onSignInFailed();

	/**
	 * Sign-in succeeded.
	 */
	public void onSignInSucceeded();
}
