/*
 * Base for tests that launch the app from StartActivity and then drive MainActivity through its
 * fragments and dialogs the way a user would. startApp must run first: it sets controller and
 * main, which every fragment, view and score helper reads. Each UI helper performs its action and
 * then calls idle, which runs the main looper's due work and moves Robolectric's clock on, so
 * timed screens advance between steps. The score helpers read and write the app's ScoreDatabase
 * directly, and playRememberImages combines the view helpers to play one whole game.
 */
package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevan.score.ScoreDatabase;
import com.obvevan.score.ScoreRecord;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app from its launcher activity as a user does, and drives it from there. The app's
 * own clock follows Robolectric's (robolectric.properties instruments its package); its Timers
 * run on real time, so the start waits for them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set by startApp from StartActivity's intent; every helper that reads fragments, views or
     * scores through main needs startApp to have run first.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void knowSounds() {
        // Runs before each test so every MediaPlayer data source gets info (100 ms long, no
        // preparation delay) and the app's sounds can load; a test may replace the provider before
        // it calls startApp.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** StartActivity opens MainActivity; after its intro the main menu is shown. */
    MainActivity startApp() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity's Timers run on real time, so this polls every 50 ms of wall time, for up
        // to 10 seconds, until the activity finishes.
        for (int waited = 0; !start.isFinishing() && waited < 10000; waited += 50) {
            Thread.sleep(50);
        }
        // Runs the work that the Timer posted to the main looper, so its effects are in place
        // before the checks.
        idle(0);
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent that StartActivity fired is reused, so MainActivity starts exactly as it was
        // asked to.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        // The holder's first child is the intro text, which is expected to show the app name.
        View intro = ((ViewGroup) main.findViewById(R.id.main_holder_layout)).getChildAt(0);
        assertEquals(main.getString(R.string.app_name), ((TextView) intro).getText().toString());
        // The menu fragment comes after the intro on a real-time Timer, so this polls for up to 10
        // seconds and idles the looper each time so posted transactions run.
        for (int waited = 0; fragment("fragment_mainMenu") == null && waited < 10000; waited += 50) {
            Thread.sleep(50);
            idle(0);
        }
        idle(500);
        return main;
    }

    /** Runs what is due on the UI thread, then moves the clock on by millis. */
    static void idle(long millis) {
        // idle runs only what is already due; idleFor then moves the clock on and runs what comes
        // due within millis, so idle(0) just drains the queue.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Fragment fragment(String tag) {
        return main.getFragmentManager().findFragmentByTag(tag);
    }

    View menuView(int id) {
        return fragment("fragment_mainMenu").getView().findViewById(id);
    }

    ListView gameList() {
        return fragment("fragment_playSelect").getView().findViewById(R.id.listViewGameType);
    }

    /** From the main menu: Play, then the list's row. */
    View openGame(int row) {
        // Row 0 opens fragment_game_1, hence the tag row + 1; performItemClick gets a freshly made
        // row view, with row as both position and id, and must find a listener.
        click(menuView(R.id.btnPlay));
        ListView list = gameList();
        assertTrue(list.performItemClick(list.getAdapter().getView(row, null, list), row, row));
        idle(500);
        return fragment("fragment_game_" + (row + 1)).getView();
    }

    void pressBack() {
        // A full press, down then up, followed by 500 ms for the screen change to run.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here; 400 ms then pass for the tap's effects.
        assertTrue(view.performClick());
        idle(400);
    }

    static Dialog dialog() {
        // The most recently shown dialog, so once a screen replaces its dialog this returns the
        // new one.
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        // A dialog's views live under its window's decor view.
        return text(dialog.getWindow().getDecorView(), id);
    }

    static int pictureOf(View parent, int id) {
        // The drawable's source resource id lets pictures be compared by identity rather than by
        // pixels.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    ScoreRecord record(int gameType) {
        return new ScoreDatabase(main).loadByGameType(gameType);
    }

    void setHighScore(int gameType, int highScore) {
        ScoreDatabase database = new ScoreDatabase(main);
        // Load, change, update: a row must already exist for gameType, since record is used
        // without a null check.
        ScoreRecord record = database.loadByGameType(gameType);
        record.setHighScore(highScore);
        database.updateScore(record);
    }

    /**
     * Remember Images from its game screen with 5 pictures: Next through the pictures, then answers
     * each by the number it was shown with, the first wrongAnswers of them wrongly. Returns the
     * finish dialog.
     */
    static Dialog playRememberImages(View game, int wrongAnswers) {
        // btnN5 on the count dialog chooses five pictures; the 3100 ms that follow run out the
        // countdown.
        click(dialog(), R.id.btnN5);
        idle(3100);
        // Maps each picture's resource id to the number shown with it; a picture that repeated
        // would overwrite its earlier number, so the five must use distinct resources.
        Map<Integer, Integer> numberOfPicture = new HashMap<>();
        for (int number = 1; number <= 5; number++) {
            assertEquals("Number: " + number, text(game, R.id.tvArithmQuestion));
            numberOfPicture.put(pictureOf(game, R.id.imageButton), number);
            click(game.findViewById(R.id.btnChoice1));
        }
        idle(1000);
        for (int question = 0; question < 5; question++) {
            assertEquals("What is my number ?", text(game, R.id.tvArithmQuestion));
            int number = numberOfPicture.get(pictureOf(game, R.id.imageButton));
            // Wrong answers use number % 15 + 1, which turns the numbers 1 to 5 into 2 to 6 and
            // never gives the number itself; for example 5 becomes 6.
            String answer = String.valueOf(question < wrongAnswers ? number % 15 + 1 : number);
            // Answer buttons are found by their labels, so their order on screen does not matter.
            click(buttonLabelled(game.findViewById(R.id.layoutButtons), answer));
            idle(400);
        }
        return dialog();
    }

    /** The button under parent whose label is text. */
    static View buttonLabelled(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the search text, ignoring case,
        // so "1" would also find "12"; the loop keeps only an exact label.
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        // A missing label fails the test instead of returning null.
        throw new AssertionError("no button " + text);
    }
}
