/*
 * Maps each of the four answer buttons to an index from 0 to 3 and passes it to checkAnswer; a
 * click from any other view does nothing.
 */
package com.obvevan.brain_training;

import android.view.View;

class ArithmeticChoiceListener implements View.OnClickListener {
    final ArithmeticFragment fragment;

    ArithmeticChoiceListener(ArithmeticFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // Indexes must match the order of choiceButtons, because checkAnswer compares them with
        // correctChoice.
        switch (v.getId()) {
            case R.id.btnChoice1:
                fragment.checkAnswer(0);
                break;
            case R.id.btnChoice2:
                fragment.checkAnswer(1);
                break;
            case R.id.btnChoice3:
                fragment.checkAnswer(2);
                break;
            case R.id.btnChoice4:
                fragment.checkAnswer(3);
        }
    }
}
