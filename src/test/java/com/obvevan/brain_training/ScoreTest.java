/*
 * Checks the score formula, the recorder that keeps each game's best and running totals, and the
 * score database that the main activity seeds on first start. The calculator is pure arithmetic.
 * The recorder and database tests share one database through a real activity context.
 */
package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvevan.score.ScoreDatabase;
import com.obvevan.score.ScoreRecord;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * The score rules that the four games rest on.
 */
public class ScoreTest extends AppTestBase {

    @Test
    public void scoreCalculatorRules() {
        // No correct answer gives nothing, however fast.
        assertEquals(0, ScoreCalculator.calculateScore(20, 0, 10));
        // 7200 / 100 s = 72 a question: 18 right gain 1296, 2 wrong lose 36.
        assertEquals(1260, ScoreCalculator.calculateScore(20, 18, 100));
        // 1 right and 9 wrong is below zero, which gives 15.
        assertEquals(15, ScoreCalculator.calculateScore(10, 1, 100));
        // 40 questions and more double the score.
        assertEquals(72 * 39, ScoreCalculator.calculateScore(39, 39, 100));
        // At 40 questions the doubling starts: 72 × 40 = 2880, doubled to 5760.
        assertEquals(72 * 40 * 2, ScoreCalculator.calculateScore(40, 40, 100));
        // Under 3 seconds counts as 3.
        assertEquals(2400 * 5, ScoreCalculator.calculateScore(5, 5, 0));
        assertEquals(2400 * 5, ScoreCalculator.calculateScore(5, 5, 2));
        // At 4 s the rate is 7200 / 4 = 1800, and the last argument multiplies 1800 × 5 = 9000 by
        // 2, giving 18000.
        assertEquals(1800 * 5 * 2, ScoreCalculator.calculateScoreScaled(5, 5, 4, 2));
    }

    @Test
    public void scoreRecorderKeepsTheBestAndCountsEveryPlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ScoreDatabase database = new ScoreDatabase(activity);
        ScoreRecord seed = new ScoreRecord();
        seed.setGameId(1);
        seed.setGameType(1);
        seed.setHighScore(100);
        database.insertScore(seed);
        ScoreRecorder recorder = new ScoreRecorder();

        // A score equal to the seeded best of 100 is not a new best, so false is returned. The
        // play is still counted with its 5000 time.
        assertFalse(recorder.updateBestScore(activity, 1, 100, 5000));
        ScoreRecord record = database.loadByGameType(1);
        assertEquals(100, record.getHighScore());
        assertEquals(1, record.getTotalPlay());
        assertEquals(5000, record.getTimePlay());
        assertEquals(100, record.getAvgScore());

        // 151 beats 100, so true is returned. The average of 100 and 151 is 125.5 and the record
        // holds 125, so the fraction is dropped. Time sums to 7000.
        assertTrue(recorder.updateBestScore(activity, 1, 151, 2000));
        record = database.loadByGameType(1);
        assertEquals(151, record.getHighScore());
        assertEquals(2, record.getTotalPlay());
        assertEquals(7000, record.getTimePlay());
        assertEquals(125, record.getAvgScore());
    }

    @Test
    public void firstStartSeedsFourRowsThatUpdateByIdAndLoadByType() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ScoreDatabase database = new ScoreDatabase(activity);
        ArrayList<ScoreRecord> rows = database.loadAllScores();
        assertEquals(4, rows.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(i + 1, rows.get(i).getGameId());
            assertEquals(i + 1, rows.get(i).getGameType());
            assertEquals(GameTitles.gameNames[i], rows.get(i).getGameName());
            assertEquals(0, rows.get(i).getHighScore());
        }

        ScoreRecord second = database.loadByGameType(2);
        second.setHighScore(42);
        // updateScore returns the number of rows changed.
        assertEquals(1, database.updateScore(second));
        assertEquals(42, database.loadByGameType(2).getHighScore());
        assertEquals(0, database.loadByGameType(3).getHighScore());
        second.setGameId(9);
        // Updates match by game id, so id 9 matches no row and changes 0 rows.
        assertEquals(0, database.updateScore(second));
        // Only types 1 to 4 are seeded, so type 5 finds nothing and returns null.
        assertNull(database.loadByGameType(5));

        // A second start finds the rows and adds none.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(4, database.loadAllScores().size());
    }
}
