package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void startOpensTheMainMenuWithItsPlayButtonAndLoadsTheAd() throws Exception {
        startApp();
        assertFalse(fragment("fragment_mainMenu").isHidden());
        assertTrue(menuView(R.id.btnPlay).isShown());
        assertEquals("Ad", text(main.getWindow().getDecorView(), R.id.adView));
    }
}
