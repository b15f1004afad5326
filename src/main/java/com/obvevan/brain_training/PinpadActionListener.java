/*
 * Handles the clear, backspace and Accept buttons by editing the fragment's shared userInput
 * string and mirroring it into pinpadText, or by handing off to submitAnswer, which reads
 * pinpadText.
 */
package com.obvevan.brain_training;

import android.view.View;

// A listener for the pinpad control buttons: clear, backspace and accept
class PinpadActionListener implements View.OnClickListener {
    final RememberNumberFragment fragment;

    PinpadActionListener(RememberNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonClear: {
                fragment.userInput = "";
                fragment.pinpadText.setText(fragment.userInput);
                break;
            }

            case R.id.pinpad_btn_backspace: {
                // Backspace drops the last character, e.g. "1234" becomes "123"; on empty input
                // the string stays empty, so substring is never called with an end of -1.
                int length = fragment.userInput.length();
                if (length > 0) {
                    String inputString = fragment.userInput;
                    fragment.userInput = inputString.substring(0, length - 1);
                } else {
                    fragment.userInput = "";
                }
                fragment.pinpadText.setText(fragment.userInput);
                break;
            }

            case R.id.btnAccept: {
                fragment.submitAnswer();
                break;
            }
        }
    }
}
