/*
 * Turns a tap on an answer button into a choice index, 0 to 3 in button order, and hands it to
 * checkAnswer, which compares it with the fragment's answerIndex.
 */
package com.obvevan.brain_training;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {

    final TrueFalseFragment game;

    ChoiceClickListener(TrueFalseFragment game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnChoice1:
                game.checkAnswer(0);
                break;

            case R.id.btnChoice2:
                game.checkAnswer(1);
                break;

            case R.id.btnChoice3:
                game.checkAnswer(2);
                break;

            case R.id.btnChoice4:
                game.checkAnswer(3);
                break;
        }
    }

}
