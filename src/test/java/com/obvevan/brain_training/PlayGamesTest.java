/*
 * Checks Play games sign-in, the leaderboard and score submission through the main menu.
 * assertSignedIn compares the helper's signed-in state with which of the sign-in and sign-out
 * buttons is shown. openLeaderboard checks the launched leaderboard intent and returns it, so
 * tests can read its score or send a result back. playToANewBest seeds three high scores and plays
 * to a new best, so the tests can check what was sent.
 */
package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/**
 * Sign-in, the leaderboard and the scores sent to it, through the main menu.
 */
public class PlayGamesTest extends AppTestBase {

    /**
     * The sign-in and sign-out buttons must always be in opposite states: one GONE, the other
     * VISIBLE.
     */
    void assertSignedIn(boolean signedIn) {
        assertEquals(signedIn, main.getGameHelper().isSignedIn());
        assertEquals(signedIn ? View.GONE : View.VISIBLE, menuView(R.id.sign_in_button).getVisibility());
        assertEquals(signedIn ? View.VISIBLE : View.GONE, menuView(R.id.sign_out_button).getVisibility());
    }

    /**
     * The click must start an activity for a result with request code 5001 and the total high
     * score leaderboard id.
     */
    Intent openLeaderboard() {
        click(menuView(R.id.btnShowLeaderBoard));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals(main.getString(R.string.leaderboard_total_high_score),
                started.intent.getStringExtra("leaderboard_id"));
        return started.intent;
    }

    /**
     * Gives games 1 to 3 the high scores step, 2 x step and 3 x step, then plays Remember Images to
     * a new best and goes back to the main menu.
     */
    void playToANewBest(int step) {
        for (int type = 1; type <= 3; type++) {
            setHighScore(type, type * step);
        }
        playRememberImages(openGame(3), 0);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.tvNewHighScore).getVisibility());
        click(dialog(), R.id.btnBackToMenuSelect);
        pressBack();
    }

    @Test
    public void signInSwapsTheButtonsLastsOverStopAndStartAndSignOutSwapsBack() throws Exception {
        startApp();
        assertSignedIn(false);
        click(menuView(R.id.sign_in_button));
        assertSignedIn(true);
        controller.pause().stop();
        // Stopping the activity drops the connection, and the following start connects again
        // without another click.
        assertFalse(main.getGameHelper().isSignedIn());
        controller.start().resume();
        assertSignedIn(true);

        click(menuView(R.id.sign_out_button));
        assertSignedIn(false);
        controller.pause().stop().start().resume();
        // After signing out, a restart must not sign the player back in.
        assertSignedIn(false);
    }

    @Test
    public void leaderboardOpensOnlyWhenSignedIn() throws Exception {
        startApp();
        click(menuView(R.id.btnShowLeaderBoard));
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message.isShowing());
        assertEquals("Leaderboards is not available. Please sign in.", shadowOf(message).getMessage());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(menuView(R.id.sign_in_button));
        Intent leaderboard = openLeaderboard();
        // Signing out inside the leaderboard signs the player out here too.
        shadowOf(main).receiveResult(leaderboard, 10001, null);
        idle(0);
        assertSignedIn(false);
    }

    @Test
    public void aNewBestSendsTheAverageOfTheHighScoresWhenSignedIn() throws Exception {
        startApp();
        click(menuView(R.id.sign_in_button));
        // A step of 100000 seeds 100000, 200000 and 300000, which sum to 600000. An average above
        // 150000 over the games shows the new best was counted.
        playToANewBest(100000);
        int average = main.getAverageScore();
        assertTrue(average > 150000);
        assertEquals(average, openLeaderboard().getLongExtra("score", -1));
    }

    @Test
    public void aNewBestSendsNothingWhenSignedOut() throws Exception {
        startApp();
        // The leaderboard keeps its best score in a static map that can outlive one test. So the
        // check is only that this average was not sent, not that no score exists.
        playToANewBest(1000000);
        click(menuView(R.id.sign_in_button));
        assertNotEquals((long) main.getAverageScore(), openLeaderboard().getLongExtra("score", -1));
    }
}
