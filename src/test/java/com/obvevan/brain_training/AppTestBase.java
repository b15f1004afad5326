package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app from its launcher activity as a user does, and drives it from there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    MainActivity main;

    @Before
    public void knowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** StartActivity opens MainActivity; after its intro the main menu is shown. */
    MainActivity startApp() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Thread.sleep(1300);
        idle(0);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Thread.sleep(1900);
        idle(500);
        return main;
    }

    /** Runs what is due on the UI thread, then moves the clock on by millis. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Fragment fragment(String tag) {
        return main.getFragmentManager().findFragmentByTag(tag);
    }

    View menuView(int id) {
        return fragment("fragment_mainMenu").getView().findViewById(id);
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle(400);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }
}
