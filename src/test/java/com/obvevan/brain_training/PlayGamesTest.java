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

    void assertSignedIn(boolean signedIn) {
        assertEquals(signedIn, main.getGameHelper().isSignedIn());
        assertEquals(signedIn ? View.GONE : View.VISIBLE, menuView(R.id.sign_in_button).getVisibility());
        assertEquals(signedIn ? View.VISIBLE : View.GONE, menuView(R.id.sign_out_button).getVisibility());
    }

    Intent openLeaderboard() {
        click(menuView(R.id.btnShowLeaderBoard));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals(main.getString(R.string.leaderboard_total_high_score),
                started.intent.getStringExtra("leaderboard_id"));
        return started.intent;
    }

    @Test
    public void signInSwapsTheButtonsLastsOverStopAndStartAndSignOutSwapsBack() throws Exception {
        startApp();
        assertSignedIn(false);
        click(menuView(R.id.sign_in_button));
        assertSignedIn(true);
        controller.pause().stop();
        assertFalse(main.getGameHelper().isSignedIn());
        controller.start().resume();
        assertSignedIn(true);

        click(menuView(R.id.sign_out_button));
        assertSignedIn(false);
        controller.pause().stop().start().resume();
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
        setHighScore(1, 100000);
        setHighScore(2, 200000);
        setHighScore(3, 300000);
        click(menuView(R.id.sign_in_button));
        View game = openGame(3);
        playRememberImages(game, 0);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.tvNewHighScore).getVisibility());
        click(dialog(), R.id.btnBackToMenuSelect);
        pressBack();
        int average = main.getAverageScore();
        assertTrue(average > 150000);
        assertEquals(average, openLeaderboard().getLongExtra("score", -1));
    }

    @Test
    public void aNewBestSendsNothingWhenSignedOut() throws Exception {
        startApp();
        setHighScore(1, 1000000);
        setHighScore(2, 2000000);
        setHighScore(3, 3000000);
        View game = openGame(3);
        playRememberImages(game, 0);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.tvNewHighScore).getVisibility());
        click(dialog(), R.id.btnBackToMenuSelect);
        pressBack();
        click(menuView(R.id.sign_in_button));
        assertNotEquals((long) main.getAverageScore(), openLeaderboard().getLongExtra("score", -1));
    }
}
