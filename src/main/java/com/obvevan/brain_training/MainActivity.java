/*
 * Runs the whole app inside one activity: a main menu, a game list and four game fragments share
 * one container, and they are swapped by hiding and showing them under fixed string tags. Menu,
 * list and game callbacks arrive through the implemented listener interfaces. Picking a game adds
 * or shows that game's fragment, and each game's back callback returns to the list and refreshes
 * its scores from ScoreDatabase. Every reported score pushes the truncated mean of the four stored
 * high scores to one leaderboard when signed in. showIntro and hideIntro post the ad and menu
 * loaders to the UI thread, with timers spacing the steps.
 */
package com.obvevan.brain_training;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.obvevan.basegameutils.BaseGameActivity;
import com.obvevan.basegameutils.DialogHelper;
import com.obvevan.score.ScoreDatabase;
import com.obvevan.score.ScoreRecord;
import com.obvevan.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends BaseGameActivity implements View.OnClickListener, GameResultListener,
        GameEventListener, ResultListener, MenuSelectListener, GameSelectListener, ArithmeticResultListener
{
    /**
     * Every fragment swap looks fragments up by tag through this manager; while it is null,
     * onBackPressed falls back to the default handling.
     */
    FragmentManager fragmentManager ;
    MainActivity instance;
    /**
     * Raw list of ScoreRecord objects. Each loadLevels call replaces it, and getLevels returns it.
     */
    ArrayList levels ;
    /**
     * Created lazily by loadLevels or getAverageScore, whichever runs first.
     */
    ScoreDatabase database;
    /**
     * Stays null until assigned; the sign-in callbacks check it before use.
     */
    MainMenuFragment mainMenuFragment;


    /**
     * All four games' score callbacks end here. The value pushed is the current four-game average
     * read from the database, so a game's new score only affects it once that score is saved
     * there.
     */
    private void submitAverageScore(int type,Integer score){
        submitTotalScore(getAverageScore()) ;
    }

    /**
     * Hides without removing, so the fragment keeps its state and can be found and shown again by
     * its tag. Unlike showFragment, this sets no animation.
     */
    private void hideFragment(Fragment fragment) {
        fragment.getTag();
        if(fragment == null) {
            return;
        }
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        ft.hide(fragment);
        ft.commit();
    }

    /**
     * Builds a full-width, untitled dialog anchored to the top and pushed down by
     * AppUtils.getFiftyDpPixels(). setCancelable(false) blocks back presses and outside taps, so
     * only its two buttons close it. gameType is the 0-based game index chosen by onBackPressed
     * and handed to the OK listener.
     */
    private void showBackConfirmDialog(int gameType){
        final Dialog dialog= new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_back_confirm);
        dialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(200, 450);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wmlp.gravity = Gravity.TOP;
        wmlp.y = AppUtils.getFiftyDpPixels();
        dialog.getWindow().setAttributes(wmlp);
        dialog.show();

        Button okButton = (Button) dialog.findViewById(R.id.btnOK);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);

        okButton.setOnClickListener(new DialogChoiceListener(this, gameType, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * Uses the same four animations as the add transactions, so a fragment shown again transitions
     * like a newly added one.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
                ft.setCustomAnimations(getTransitionAnimation(0),
                getTransitionAnimation(1), getTransitionAnimation(2),
                getTransitionAnimation(3));
        ft.show(fragment);
        ft.commit();
    }

    /**
     * gameIndex 0 to 3 returns from games 1 to 4 to the game list. Any other value does nothing.
     */
    void returnFromGame(int gameIndex){
       switch(gameIndex){
           case 0:
               showPlaySelectFromGame1() ;
               break;
           case 1:
               showPlaySelectFromGame2() ;
               break;
           case 2:
               showPlaySelectFromGame3();
               break;
           case 3:
               showPlaySelectFromGame4();
               break;
       }
    }

    /**
     * Supplies the four slots of setCustomAnimations in order (enter, exit, pop enter, pop exit).
     * Positions 0 and 2 fade in, and 1 and 3 slide down. Any other position gives slide_up.
     */
    int getTransitionAnimation(int pos) {
        switch (pos) {
            case 0:
            case 2:
                return android.R.animator.fade_in;
            case 1:
                return R.animator.slide_down;
            case 3:
                return R.animator.slide_down;
            default:
                return R.animator.slide_up;
	    }
    }

    /**
     * Posts the ad banner load to the UI thread, then schedules HideIntroTask 1500 ms later on a
     * new Timer's background thread.
     */
    final void showIntro(){
        runOnUiThread(new AdBannerLoader(this));
        Timer timer = new Timer();
        timer.schedule(new HideIntroTask(this), 1500L);

    }

    /**
     * Wraps the menu loading in runOnUiThread, so this can be called from a Timer thread.
     */
    final void hideIntro(){
        runOnUiThread(new MainMenuLoader(this));
    }

    /**
     * Must run after setContentView, because R.id.adView is looked up in the activity's layout.
     */
    final void loadAdBanner(){
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns from game 1 to the list. If the list fragment was never added, a new
     * GameTypeFragment is added under tag fragment_playSelect. Otherwise the hidden list is shown
     * again and its scores are refreshed from loadLevels and getAverageScore. The three methods
     * below follow the same steps for games 2 to 4 and differ only in the game tag.
     */
    private void showPlaySelectFromGame1() {
        Fragment game1Frag = fragmentManager
                .findFragmentByTag("fragment_game_1");
        Fragment playSelectFragment = fragmentManager
                .findFragmentByTag("fragment_playSelect");

        if (playSelectFragment == null) {
            hideFragment(game1Frag);
            playSelectFragment = new GameTypeFragment();
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.setCustomAnimations(getTransitionAnimation(0),
                    getTransitionAnimation(1), getTransitionAnimation(2),
                    getTransitionAnimation(3));

            // This tag must match the lookups in onMenuSelected, onGameSelected and onBackPressed,
            // which all find the list by it.
            ft.add(R.id.main_holder_layout, playSelectFragment,
                    "fragment_playSelect").setBreadCrumbShortTitle("fragment_playSelect");
            ft.commit();

        } else {
            hideFragment(game1Frag);
            showFragment(playSelectFragment);
            // Scores are only refreshed when the list is shown again; the newly added fragment in
            // the branch above gets no updateScores call here.
            GameTypeFragment listFrag = (GameTypeFragment) playSelectFragment;
            levels = loadLevels() ;
            listFrag.updateScores(levels,getAverageScore());
        }
    }

    private void showPlaySelectFromGame2() {
        Fragment game2Frag = fragmentManager
                .findFragmentByTag("fragment_game_2");
        Fragment playSelectFragment = fragmentManager
                .findFragmentByTag("fragment_playSelect");

        if (playSelectFragment == null) {
            hideFragment(game2Frag);
            playSelectFragment = new GameTypeFragment();
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.setCustomAnimations(getTransitionAnimation(0),
                    getTransitionAnimation(1), getTransitionAnimation(2),
                    getTransitionAnimation(3));

            ft.add(R.id.main_holder_layout, playSelectFragment,
                    "fragment_playSelect").setBreadCrumbShortTitle("fragment_playSelect");
            ft.commit();

        } else {
            hideFragment(game2Frag);
            showFragment(playSelectFragment);
            GameTypeFragment listFrag = (GameTypeFragment) playSelectFragment;
            levels = loadLevels() ;
            listFrag.updateScores(levels,getAverageScore());
        }
    }

    private void showPlaySelectFromGame3() {
        Fragment game3Frag = fragmentManager
                .findFragmentByTag("fragment_game_3");
        Fragment playSelectFragment = fragmentManager
                .findFragmentByTag("fragment_playSelect");

        if (playSelectFragment == null) {
            hideFragment(game3Frag);
            playSelectFragment = new GameTypeFragment();
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.setCustomAnimations(getTransitionAnimation(0),
                    getTransitionAnimation(1), getTransitionAnimation(2),
                    getTransitionAnimation(3));

            ft.add(R.id.main_holder_layout, playSelectFragment,
                    "fragment_playSelect").setBreadCrumbShortTitle("fragment_playSelect");
            ft.commit();

        } else {
            hideFragment(game3Frag);
            showFragment(playSelectFragment);
            GameTypeFragment listFrag = (GameTypeFragment) playSelectFragment;
            levels = loadLevels() ;
            listFrag.updateScores(levels,getAverageScore());
        }
    }

    private void showPlaySelectFromGame4() {
        Fragment game4Frag = fragmentManager
                .findFragmentByTag("fragment_game_4");
        Fragment playSelectFragment = fragmentManager
                .findFragmentByTag("fragment_playSelect");

        if (playSelectFragment == null) {
            hideFragment(game4Frag);
            playSelectFragment = new GameTypeFragment();
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.setCustomAnimations(getTransitionAnimation(0),
                    getTransitionAnimation(1), getTransitionAnimation(2),
                    getTransitionAnimation(3));

            ft.add(R.id.main_holder_layout, playSelectFragment,
                    "fragment_playSelect").setBreadCrumbShortTitle("fragment_playSelect");
            ft.commit();

        } else {
            hideFragment(game4Frag);
            showFragment(playSelectFragment);
            GameTypeFragment listFrag = (GameTypeFragment) playSelectFragment;
            levels = loadLevels() ;
            listFrag.updateScores(levels,getAverageScore());
        }
    }



    /**
     * Returns every stored record. When the result is null or empty, it seeds one zeroed record
     * per game and returns those. It also overwrites the levels field, so getLevels sees the same
     * list.
     */
    private  ArrayList loadLevels() {
       if(database == null){
           database = new ScoreDatabase(this) ;
       }
       levels = database.loadAllScores() ;
       if((levels == null || levels.isEmpty())){
           levels = new ArrayList() ;
           // Example: i = 0 seeds gameId 1, gameType 1 and GameTitles.gameNames[0]. Types 1 to 4
           // are the ones getAverageScore loads, so this seeding is what lets those lookups find a
           // record on first run.
           for(int i = 0 ; i < 4 ; i ++){
               ScoreRecord score = new ScoreRecord() ;
               score.setGameId(i+1);
               score.setGameType(i+1);
               score.setGameName(GameTitles.gameNames[i]);
               score.setHighScore(0);
               score.setAvgScore(0);
               score.setTotalPlay(0);
               score.setTimePlay(0);
               score.setExtraText1("A");
               score.setExtraText2("B");
               database.insertScore(score);
               levels.add(score) ;

           }
       }
        return levels ;
    }

    /**
     * Only menuId 0, which opens the game list, is handled; any other id does nothing. It uses the
     * same add-or-show pattern as the return methods, but without a score refresh.
     */
    @Override
    public void onMenuSelected(int menuId) {
        switch (menuId) {
            case 0:
                Fragment mainFrag = fragmentManager
                        .findFragmentByTag("fragment_mainMenu");
                Fragment playSelectFragment = fragmentManager
                        .findFragmentByTag("fragment_playSelect");

                if (playSelectFragment == null) {
                    hideFragment(mainFrag);
                    playSelectFragment = new GameTypeFragment();
                    FragmentTransaction ft = this.fragmentManager
                            .beginTransaction();
                    ft.setCustomAnimations(getTransitionAnimation(0),
                            getTransitionAnimation(1),
                            getTransitionAnimation(2),
                            getTransitionAnimation(3));

                    ft.add(R.id.main_holder_layout, playSelectFragment,
                            "fragment_playSelect").setBreadCrumbShortTitle("fragment_playSelect");
                    ft.commit();

                } else {
                    hideFragment(mainFrag);
                    showFragment(playSelectFragment);
                }
                break;
        }
    }

    /**
     * Each game talks through its own listener interface. ArithmeticResultListener serves game 1,
     * then GameResultListener, GameEventListener and ResultListener serve games 2, 3 and 4. Each
     * interface has one score callback and one return-to-list callback.
     */
    @Override
    public void onResult(Integer result) {
       submitAverageScore(1,result);
    }

    @Override
    public void onResult(String action) {
        showPlaySelectFromGame1() ;
    }

    @Override
    public void onScoreReported(Integer result) {
        submitAverageScore(2,result);
    }

    @Override
    public void onBackChosen(String action) {
        showPlaySelectFromGame2() ;
    }

    @Override
    public void submitScore(Integer result) {
        submitAverageScore(3,result);
    }

    @Override
    public void submitAction(String action) {
        showPlaySelectFromGame3();
    }

    @Override
    public void onScoreSaved(Integer result) {
        submitAverageScore(4,result);
    }

    @Override
    public void onNavigate(String action) {
        showPlaySelectFromGame4() ;
   }

    /**
     * When not signed in, the score is skipped and not kept for later submission.
     */
    public void submitTotalScore(Integer result) {
        if (isSignedIn() == true) {
                            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_total_high_score), result);
        }
    }

    /**
     * Matches selectedGame exactly against GameTitles.gameNames in order. Indexes 0 to 3 map to
     * ArithmeticFragment, RememberNumberFragment, TrueFalseFragment and RememberImagesFragment,
     * under tags fragment_game_1 to fragment_game_4. A name that matches none does nothing. Each
     * game fragment is added once and from then on only hidden and shown, so it keeps its state
     * between visits.
     */
    @Override
    public void onGameSelected(String selectedGame) {
        Fragment playSelectFragment = fragmentManager.findFragmentByTag("fragment_playSelect");
        if(selectedGame.equals(GameTitles.gameNames[0])){
            Fragment mainGameFrag = fragmentManager.findFragmentByTag("fragment_game_1");
            if(mainGameFrag == null){
                hideFragment(playSelectFragment);
                mainGameFrag = new ArithmeticFragment() ;
                FragmentTransaction ft = this.fragmentManager.beginTransaction();
                ft.setCustomAnimations(getTransitionAnimation(0),
                        getTransitionAnimation(1), getTransitionAnimation(2),
                        getTransitionAnimation(3));

                ft.add(R.id.main_holder_layout, mainGameFrag,
                        "fragment_game_1").setBreadCrumbShortTitle("fragment_game_1");
                ft.commit();

            }else{
               hideFragment(playSelectFragment);
               showFragment(mainGameFrag);
            }
        }else if(selectedGame.equals(GameTitles.gameNames[1])){
            Fragment mainGameFrag = fragmentManager.findFragmentByTag("fragment_game_2");
            if(mainGameFrag == null){
                hideFragment(playSelectFragment);
                mainGameFrag = new RememberNumberFragment() ;
                FragmentTransaction ft = this.fragmentManager.beginTransaction();
                ft.setCustomAnimations(getTransitionAnimation(0),
                        getTransitionAnimation(1), getTransitionAnimation(2),
                        getTransitionAnimation(3));

                ft.add(R.id.main_holder_layout, mainGameFrag,
                        "fragment_game_2").setBreadCrumbShortTitle("fragment_game_2");
                ft.commit();

            }else{
                hideFragment(playSelectFragment);
                showFragment(mainGameFrag);
            }
        }else if(selectedGame.equals(GameTitles.gameNames[2])){
            Fragment mainGameFrag = fragmentManager.findFragmentByTag("fragment_game_3");
            if(mainGameFrag == null){
                hideFragment(playSelectFragment);
                mainGameFrag = new TrueFalseFragment() ;
                FragmentTransaction ft = this.fragmentManager.beginTransaction();
                ft.setCustomAnimations(getTransitionAnimation(0),
                        getTransitionAnimation(1), getTransitionAnimation(2),
                        getTransitionAnimation(3));

                ft.add(R.id.main_holder_layout, mainGameFrag,
                        "fragment_game_3").setBreadCrumbShortTitle("fragment_game_3");
                ft.commit();

            }else{
                hideFragment(playSelectFragment);
                showFragment(mainGameFrag);
            }
        }else if(selectedGame.equals(GameTitles.gameNames[3])){
            Fragment mainGameFrag = fragmentManager.findFragmentByTag("fragment_game_4");
            if(mainGameFrag == null){
                hideFragment(playSelectFragment);
                mainGameFrag = new RememberImagesFragment() ;
                FragmentTransaction ft = this.fragmentManager.beginTransaction();
                ft.setCustomAnimations(getTransitionAnimation(0),
                        getTransitionAnimation(1), getTransitionAnimation(2),
                        getTransitionAnimation(3));

                ft.add(R.id.main_holder_layout, mainGameFrag,
                        "fragment_game_4").setBreadCrumbShortTitle("fragment_game_4");
                ft.commit();

            }else{
                hideFragment(playSelectFragment);
                showFragment(mainGameFrag);
            }
        }
    }

    /**
     * Does nothing until mainMenuFragment has been set.
     */
    @Override
    public void onSignInFailed() {
     if(mainMenuFragment != null) {
         mainMenuFragment.showSignedOut();
     }
    }

    /**
     * Uses the same null guard as onSignInFailed before calling showSignedIn.
     */
    @Override
    public void onSignInSucceeded() {
     if(mainMenuFragment != null) {
         mainMenuFragment.showSignedIn();
     }
    }

    /**
     * Returns the list from the latest loadLevels call, not a copy.
     */
    public ArrayList getLevels(){
        return levels ;
    }

    /**
     * Returns the truncated mean of the four games' high scores, and expects records for game
     * types 1 to 4 to exist, which loadLevels seeds on first run. Example: high scores 10, 7, 3
     * and 0 sum to 20 and give 5; 10, 7, 0 and 0 give 17 / 4 = 4.
     */
    public Integer getAverageScore(){
        if(database == null){
            database = new ScoreDatabase(this) ;
        }

        ScoreRecord score0 = database.loadByGameType(1);
        ScoreRecord score1 = database.loadByGameType(2);
        ScoreRecord score2 = database.loadByGameType(3);
        ScoreRecord score3 = database.loadByGameType(4);

        int sum = score0.getHighScore() +
                score1.getHighScore() +
                score2.getHighScore() +
                score3.getHighScore() ;
        return sum/4 ;
    }

    /**
     * Back navigation depends on which tagged fragment is currently visible.
     */
    @Override
    public void onBackPressed() {
        if(fragmentManager == null){
            super.onBackPressed();
        }else{
            Fragment mainFrag = fragmentManager.findFragmentByTag("fragment_mainMenu");
            Fragment playSelectFragment = fragmentManager.findFragmentByTag("fragment_playSelect");
            // With no list fragment, only the main menu has been shown, so the default handling
            // runs.
            if(playSelectFragment == null){
                super.onBackPressed();
            }else {
                // A visible list goes back to the main menu.
                if (!playSelectFragment.isHidden()) {
                    hideFragment(playSelectFragment);
                    showFragment(mainFrag);
                } else {
                    // With the list hidden, games are checked from 1 to 4. The first one present
                    // and not hidden gets a confirm dialog with its 0-based index (game 1 gives 0,
                    // game 4 gives 3), which is the range returnFromGame accepts.
                    Fragment game1Fragment = fragmentManager.findFragmentByTag("fragment_game_1");
                    if (game1Fragment == null || game1Fragment.isHidden()) {
                        Fragment game2Fragment = fragmentManager.findFragmentByTag("fragment_game_2");
                        if (game2Fragment == null || game2Fragment.isHidden()) {
                            Fragment game3Fragment = fragmentManager.findFragmentByTag("fragment_game_3");
                            if (game3Fragment == null || game3Fragment.isHidden()) {
                                Fragment game4Fragment = fragmentManager.findFragmentByTag("fragment_game_4");
                                if (game4Fragment == null || game4Fragment.isHidden()) {
                                    // No game and no list visible means the main menu is showing.
                                    // It is removed, then the default handling runs with no back
                                    // stack entries, since no transaction here calls
                                    // addToBackStack.
                                    getFragmentManager().beginTransaction().remove(mainFrag).commit();
                                    super.onBackPressed();
                                } else {
                                    showBackConfirmDialog(3);
                                }
                            } else{
                                showBackConfirmDialog(2);
                                }
                        } else{
                            showBackConfirmDialog(1);
                        }
                    }else{
                        showBackConfirmDialog(0);
                    }
                }
            }
        }
    }

    /**
     * One click handler serves the sign-in, sign-out and leaderboard buttons; clicks on any other
     * view are ignored. Sign-out swaps the two buttons' visibility directly.
     */
    @Override
    public void onClick(View v) {

                if(v.getId() == R.id.sign_in_button){
                    beginUserInitiatedSignIn();
                }else if(v.getId() == R.id.sign_out_button){
                    signOut();
                    findViewById(R.id.sign_in_button).setVisibility( View.VISIBLE);
                    findViewById(R.id.sign_out_button).setVisibility( View.GONE);
                } else if(v.getId() == R.id.btnShowLeaderBoard){
                    if(isSignedIn()){
                        // Request code 5001 identifies the result of the leaderboard screen.
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                                getString(R.string.leaderboard_total_high_score)), 5001);
                    }else{
                        Dialog dialog = DialogHelper.createMessageDialog(this, "Leaderboards is not available. Please sign in.");
                        dialog.show();
                    }
                }
    }

    /**
     * ShowIntroTask runs 100 ms later on the Timer thread. Levels load here on the main thread,
     * which also seeds the database on first run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, including the adView and sign-in button lookups.
        setContentView(R.layout.activity_main);
        AppUtils.initDisplay(this);
        this.instance = this ;
        Timer timer = new Timer();
        timer.schedule(new ShowIntroTask(this), 100L);
        levels = loadLevels() ;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Writes nothing and does not call super, so no view or fragment state is put into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState){

    }

    /**
     * Muting is global because SoundManager keeps its state in static fields. A sound already
     * playing is not stopped; only new playSound calls are skipped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getInstance(this).setMuted(true);
    }

    /**
     * Pairs with onPause, so playSound calls made after this produce sound again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.getInstance(this).setMuted(false);
    }
}
