/*
 * Closes the finish dialog and reopens the question-count dialog, whose buttons pick a game length
 * and start a new game.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

class PlayAgainListener implements View.OnClickListener {

    final TrueFalseFragment game;
    final Dialog dialog;
    

    PlayAgainListener(TrueFalseFragment game,Dialog d) {
        this.game = game;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        game.showQuestionCountDialog();

    }
}
