/*
 * Tests the main menu's screens: the game list with its stored scores, the Back key's path from
 * list and game out of the app, and the About dialog with its rate button. Scores are written to
 * ScoreDatabase before or during the run, then read back from the list's rows and title. The rate
 * button's target is checked by registering handlers for its web and market addresses one at a
 * time, with activity checking on.
 */
package com.obvevan.brain_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.obvevan.score.ScoreDatabase;
import com.obvevan.score.ScoreRecord;
import com.obvevan.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class MenuTest extends AppTestBase {

    @Test
    public void playOpensTheGameListWithItsScoresAndARowOpensItsGame() throws Exception {
        int[] highScores = {10, 20, 30, 41};
        // Rows are inserted before startApp so that the list has them when it is first built; game
        // id and type both run 1 to 4.
        ScoreDatabase database = new ScoreDatabase(RuntimeEnvironment.getApplication());
        for (int type = 1; type <= 4; type++) {
            ScoreRecord record = new ScoreRecord();
            record.setGameId(type);
            record.setGameType(type);
            record.setHighScore(highScores[type - 1]);
            database.insertScore(record);
        }
        // No player can be made for the click sound: the tap goes on without it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        startApp();
        click(menuView(R.id.btnPlay));

        assertTrue(fragment("fragment_mainMenu").isHidden());
        View listScreen = fragment("fragment_playSelect").getView();
        // The expected total of 25 matches the sum 101 divided by four, rounded down.
        assertEquals("Total Score: 25", text(listScreen, R.id.tvTitleGameSelect));
        ListView list = gameList();
        String[] categories = {"Math", "Memory", "Math", "Memory"};
        int[] icons = {R.drawable.clock, R.drawable.flask_128, R.drawable.light_bulb_128, R.drawable.image_128};
        assertEquals(4, list.getCount());
        for (int row = 0; row < 4; row++) {
            View item = list.getAdapter().getView(row, null, list);
            assertEquals(categories[row], text(item, R.id.tvCat));
            assertEquals(GameTitles.gameNames[row], text(item, R.id.tvTitle));
            assertEquals("High Score: " + highScores[row], text(item, R.id.tvBestScore));
            // Each row's icon is compared by the drawable resource it was created from.
            assertEquals(icons[row], pictureOf(item, R.id.imageView2));
        }

        // Row 2 opens fragment_game_3 and its count dialog; the result is checked through the
        // screens that follow rather than the return value.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        idle(500);
        assertTrue(fragment("fragment_playSelect").isHidden());
        assertTrue(fragment("fragment_game_3").isVisible());
        assertTrue(dialog().isShowing());
        assertTrue(dialog().findViewById(R.id.btnN20).isShown());
    }

    @Test
    public void backKeyLeavesTheListThenAGameOnlyAfterOkThenTheApp() throws Exception {
        startApp();
        click(menuView(R.id.btnPlay));
        // Back from the list returns to the main menu.
        pressBack();
        assertTrue(fragment("fragment_playSelect").isHidden());
        assertFalse(fragment("fragment_mainMenu").isHidden());

        View game = openGame(0);
        click(dialog(), R.id.btnN20);
        // Back during a game asks first; Cancel keeps the game on screen.
        pressBack();
        Dialog confirm = dialog();
        assertTrue(confirm.isShowing());
        click(confirm, R.id.btnCancel);
        assertFalse(confirm.isShowing());
        assertTrue(game.isShown());

        // The stored best changes while the game runs, so the list must reload it when the game is
        // left.
        setHighScore(1, 77);
        pressBack();
        confirm = dialog();
        click(confirm, R.id.btnOK);
        assertFalse(confirm.isShowing());
        assertTrue(fragment("fragment_game_1").isHidden());
        assertFalse(fragment("fragment_playSelect").isHidden());
        // getChildAt(0) is the row already on screen, so this checks that the list itself was
        // refreshed; the 19 in the title matches 77 divided by four, rounded down.
        assertEquals("High Score: 77", text(gameList().getChildAt(0), R.id.tvBestScore));
        assertEquals("Total Score: 19", text(fragment("fragment_playSelect").getView(), R.id.tvTitleGameSelect));

        pressBack();
        assertFalse(fragment("fragment_mainMenu").isHidden());
        // Back from the list only returns to the menu; Back on the menu finishes the activity.
        assertFalse(main.isFinishing());
        pressBack();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutListsTheInfoLinesRatesTheAppAndCloses() throws Exception {
        startApp();
        click(menuView(R.id.btnAppInfo));
        Dialog about = dialog();
        assertTrue(about.isShowing());
        ListView lines = about.findViewById(R.id.listViewAbout);
        assertEquals("Brain Training", lines.getAdapter().getItem(0));
        // The items must equal the lines of the info.txt asset, in order.
        assertEquals(AppUtils.readAssetLines(main, "info.txt"), Arrays.asList(adapterLines(lines)));

        String market = "market://details?id=com.obvevan.brain_training";
        String web = "https://play.google.com/store/apps/details?id=com.obvevan.brain_training";
        // With activity checking on, starting an intent that no handler resolves fails, so the
        // address that opens depends on the handlers registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        addViewHandler(web);
        click(about, R.id.btnRateApp);
        // With only the web address handled, the rate button opens it.
        assertEquals(Uri.parse(web), shadowOf(main).getNextStartedActivity().getData());
        addViewHandler(market);
        click(about, R.id.btnRateApp);
        // Once the market address is handled too, the rate button opens that one instead.
        assertEquals(Uri.parse(market), shadowOf(main).getNextStartedActivity().getData());

        click(about, R.id.btnCloseDlg);
        assertFalse(about.isShowing());
    }

    private static String[] adapterLines(ListView list) {
        String[] lines = new String[list.getAdapter().getCount()];
        for (int i = 0; i < lines.length; i++) {
            // The cast needs string items, which the first-item check above also expects.
            lines[i] = (String) list.getAdapter().getItem(i);
        }
        return lines;
    }

    private static void addViewHandler(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        // Registers a made-up activity for ACTION_VIEW on exactly this URI, so only that address
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }
}
