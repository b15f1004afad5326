/*
 * Shared click handler for the next button and the fifteen answer buttons of the image-memory
 * game.
 */
package com.obvevan.brain_training;

import android.view.View;

class ImageChoiceClickListener implements View.OnClickListener {
    final RememberImagesFragment fragment;

    ImageChoiceClickListener(RememberImagesFragment gamefragment) {
        this.fragment = gamefragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChoice1) {
            fragment.onNextClicked(0);
        } else {
            // answered blocks a second score for the same question until tickRevealChoices clears
            // it.
            if (!fragment.answered) {
                fragment.answered = true;
                for(int index = 0; index < fragment.buttonIds.length; index++){
                    if(fragment.buttonIds[index] == v.getId()){
                        // The pressed button's label is the guess; checkAnswer compares it as text
                        // with the question's number.
                        fragment.checkAnswer(fragment.answerButtons[index].getText().toString());
                        break;
                    }
                }
            }
        }
    }
}
