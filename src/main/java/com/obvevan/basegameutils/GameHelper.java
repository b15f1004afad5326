package com.obvevan.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games service through a GoogleApiClient and tells its listener how
 * that ended. It keeps whether the player chose to sign in, so onStart connects again until the
 * player signs out.
 */
public class GameHelper {
	/**
	 * Returned by a games activity, such as the leaderboard, when the player signed out inside it.
	 */
	static final int RESULT_RECONNECT_REQUIRED = 10001;

	final int clientMode;
	boolean debugMode = false;
	GoogleApiClient apiClient;
	GameHelperListener listener;
	boolean connectOnStart = false;

	public GameHelper(Activity activity, int clientMode) {
		this.clientMode = clientMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
		apiClient = new GoogleApiClient();
		debugLog("setup, client mode " + clientMode);
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		connectOnStart = true;
		connect();
	}

	public void signOut() {
		connectOnStart = false;
		apiClient.disconnect();
		debugLog("signed out");
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		debugLog("activity result " + requestCode + ", " + responseCode);
		if (responseCode == RESULT_RECONNECT_REQUIRED) {
			signOut();
			listener.onSignInFailed();
		}
	}

	public void onStart(Activity act) {
		if (connectOnStart) {
			connect();
		}
	}

	public void onStop() {
		apiClient.disconnect();
	}

	private void connect() {
		apiClient.connect();
		if (apiClient.isConnected()) {
			debugLog("signed in");
			listener.onSignInSucceeded();
		} else {
			debugLog("sign-in failed");
			connectOnStart = false;
			listener.onSignInFailed();
		}
	}

	private void debugLog(String message) {
		if (debugMode) {
			Log.d("GameHelper", message);
		}
	}
}
