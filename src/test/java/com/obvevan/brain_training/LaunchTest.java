package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void startOpensTheMainMenuWithItsPlayButtonAndLoadsTheAd() throws Exception {
        startApp();
        assertFalse(fragment("fragment_mainMenu").isHidden());
        assertEquals(View.VISIBLE, menuView(R.id.btnPlay).getVisibility());
        assertEquals("Ad", text(main.getWindow().getDecorView(), R.id.adView));
    }
}
