/*
 * Sets the fragment's digit count to 16 when its button is tapped, closes the selection dialog and
 * starts a game.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

// Selects 16 digits to memorize for the game
class SelectCount16Listener implements View.OnClickListener {
	final RememberNumberFragment fragment;
	final Dialog dialog;

	SelectCount16Listener(RememberNumberFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		SoundManager.getInstance(fragment.getActivity()).playSound(
				R.raw.pocket_watch_click_open);
		fragment.digitCount = 16;
		dialog.dismiss();
		// The argument 3 gives a three-second countdown before the first number appears.
		fragment.startGame(3);
	}
}
