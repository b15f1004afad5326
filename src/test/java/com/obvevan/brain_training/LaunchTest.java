/*
 * Checks that a start on a 360dp-wide screen records that width in AppUtils, shows the main menu
 * with its Play button, and fills the ad view, which must read "Ad".
 */
package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvevan.util.AppUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LaunchTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startOpensTheMainMenuWithItsPlayButtonAndLoadsTheAd() throws Exception {
        startApp();
        assertEquals(360, AppUtils.screenWidthDp, 0);
        assertFalse(fragment("fragment_mainMenu").isHidden());
        assertTrue(menuView(R.id.btnPlay).isShown());
        assertEquals("Ad", text(main.getWindow().getDecorView(), R.id.adView));
    }
}
