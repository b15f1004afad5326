/*
 * Loads the stored record for a game type and raises its high score if this score beats it. It
 * adds the play time and one play, updates the running average and writes the record back.
 */
package com.obvevan.brain_training;

import android.app.Activity;

import com.obvevan.score.ScoreDatabase;
import com.obvevan.score.ScoreRecord;

public class ScoreRecorder {

    public boolean updateBestScore(Activity act, int gameType, int curScore, double timePlay) {
        boolean isNewRecord = false;

        ScoreDatabase db = new ScoreDatabase(act);
        ScoreRecord record = db.loadByGameType(gameType);

        // Only a strictly higher score counts; a tie is not a new record.
        if (curScore > record.getHighScore()) {
            isNewRecord = true;
            record.setHighScore(curScore);
        }

        // update play time
        record.setTimePlay((int) (record.getTimePlay() + timePlay));
        // update total play count
        int totalPlay = record.getTotalPlay();
        record.setTotalPlay(totalPlay + 1);
        // update average score
        int newAvgScore = (record.getAvgScore()*totalPlay + curScore) / (totalPlay + 1);
        record.setAvgScore(newAvgScore);

        // update score database
        db.updateScore(record);

        return isNewRecord;
    }

}
