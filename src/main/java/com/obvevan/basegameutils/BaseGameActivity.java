/*
 * Base activity that owns a single GameHelper and forwards lifecycle events and activity results
 * to it. The helper is created lazily with the client mode and debug flag current at that moment.
 * onCreate makes sure it exists and calls setup before onStart, onStop or onActivityResult can
 * reach it.
 */
package com.obvevan.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity implements
		GameHelperListener{
	protected int clientMode = 1;
	protected GameHelper gameHelper;
	protected boolean debugMode = false;

	protected BaseGameActivity() {
		super();
	}

	/**
	 * The mode must be set before getGameHelper first runs, because an existing helper never sees
	 * a later change.
	 */
	protected BaseGameActivity(int clientMode) {
		super();
		setClientMode(clientMode);
	}

	protected void setClientMode(int cm) {
		clientMode = cm;
	}

	/**
	 * Returns the GameHelper, creating it on first use.
	 *
	 * @return The GameHelper object
	 */
	public GameHelper getGameHelper() {
		if (gameHelper == null) {
			gameHelper = new GameHelper(this, clientMode);
			gameHelper.setDebugMode(debugMode);
		}
		return gameHelper;
	}

	/**
	 * These wrappers use the field directly, so onCreate or getGameHelper must have run first, or
	 * gameHelper is null.
	 */
	protected GoogleApiClient getApiClient() {
		return gameHelper.getApiClient();
	}
	protected boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	protected void beginUserInitiatedSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}

	protected void signOut() {
		gameHelper.signOut();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// The framework's handling runs first, then the helper receives the same request and
		// response codes.
		super.onActivityResult(requestCode, responseCode, intent);
		gameHelper.onActivityResult(requestCode, responseCode, intent);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		if (gameHelper == null) {
			getGameHelper();
		}
		gameHelper.setup(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}
}
