/*
 * Appends the tapped key's label to the fragment's userInput and shows it in pinpadText, which
 * submitAnswer later compares with the expected digits.
 */
package com.obvevan.brain_training;

import android.view.View;
import android.widget.Button;

// A listener for when the user taps a pinpad key
class PinpadDigitListener implements View.OnClickListener {
    final RememberNumberFragment fragment;

    PinpadDigitListener(RememberNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Button clicked = (Button) v;
        // The button's label text is appended as-is.
        String keyText = clicked.getText().toString();
        fragment.userInput = fragment.userInput + keyText;
        fragment.pinpadText.setText(fragment.userInput);
    }
}
