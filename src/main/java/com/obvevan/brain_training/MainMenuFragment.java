/*
 * Builds the main menu: play, settings and about buttons go through MenuClickListener, while
 * sign-in, sign-out and leaderboard buttons use a listener supplied from outside. A task posted on
 * the root view then sets the host activity as the menu callback and starts the four rotor
 * animations. showSignedIn and showSignedOut switch which account button is visible.
 */
package com.obvevan.brain_training;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.obvevan.about.AboutDialog;
import com.obvevan.util.AppUtils;

public class MainMenuFragment extends Fragment {

    /**
     * Kept from bindViews so the sign-in state methods can find their buttons; it is null before
     * onCreateView.
     */
    View rootView;

    View.OnClickListener menuClickListener = new MenuClickListener(this);
    /**
     * Assigned only by RotateAnimationUiRunnable, so menu clicks handled before that task runs
     * find it null.
     */
    MenuSelectListener gameListener;
    View.OnClickListener signListener;

    private void bindViews(View rootView) {
        this.rootView = rootView;
        final ImageButton playButton = (ImageButton) rootView.findViewById(R.id.btnPlay);
        playButton.setOnClickListener(menuClickListener);

        final Button soundButton = (Button) rootView.findViewById(R.id.btnSetting);
        soundButton.setOnClickListener(menuClickListener);

        final Button rotorButton1 = (Button) rootView.findViewById(R.id.btnRotor);
        final Button rotorButton2 = (Button) rootView.findViewById(R.id.btnRotor2);
        final Button rotorButton3 = (Button) rootView.findViewById(R.id.btnRotor3);
        final Button rotorButton4 = (Button) rootView.findViewById(R.id.btnRotor4);

        final Button buttonAbout = (Button) rootView.findViewById(R.id.btnAppInfo);
        buttonAbout.setOnClickListener(menuClickListener);

        //sign in button initialization
        rootView.findViewById(R.id.sign_in_button).setOnClickListener(signListener);
        // As with the sign-in button above, signListener is read here, so setSignListener must be
        // called before onCreateView for the account and leaderboard buttons to respond.
        rootView.findViewById(R.id.sign_out_button).setOnClickListener(signListener);

        rootView.findViewById(R.id.btnShowLeaderBoard).setOnClickListener(signListener);

        rootView.post(new RotateAnimationRunnable(this, rotorButton1, rotorButton2, rotorButton3, rotorButton4));

    }

    final void onPlayClicked() {
        this.gameListener.onMenuSelected(0);
    }

    final void onSettingClicked() {
        this.gameListener.onMenuSelected(1);
    }

    /**
     * Sizes the about dialog from AppUtils's stored screen size; a 1080 by 1920 screen gives
     * (int)(0.95F*1080) = 1026 wide and (int)(0.75F*1920) = 1440 tall.
     */
    final void onAppInfoClicked() {
        new AboutDialog(getActivity(),
                (int) (0.95F * AppUtils.screenWidth),
                (int) (0.75F * AppUtils.screenHeight),
                "com.obvevan.brain_training");
    }

    public void showSignedIn() {
        rootView.findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        rootView.findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
    }

    public void setSignListener(View.OnClickListener signListener) {
        this.signListener = signListener;
    }

    public void showSignedOut() {
        rootView.findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.sign_out_button).setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_menu, parent, false);
        bindViews(rootView);
        return  rootView;
    }

}
