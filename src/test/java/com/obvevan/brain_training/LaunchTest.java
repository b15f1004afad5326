package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void startOpensMainMenuWithPlayButtonAndLoadsTheAd() throws Exception {
        startApp();
        assertFalse(fragment("fragment_mainMenu").isHidden());
        assertEquals(View.VISIBLE, menuView(R.id.btnPlay).getVisibility());
        assertEquals(View.VISIBLE, menuView(R.id.btnPlay).getRootView().getVisibility());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText().toString());
    }
}
