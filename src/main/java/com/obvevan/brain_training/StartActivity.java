package com.obvevan.brain_training;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;

/**
 * Launcher activity. StartTimerTask calls tick on the Timer thread, which opens MainActivity and
 * finishes.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Timer().schedule(new StartTimerTask(this), 1000L);
    }

    final void tick() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
