/*
 * Routes the main menu's play, settings and about clicks to the matching fragment method, then
 * plays the click sound.
 */
package com.obvevan.brain_training;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    MenuClickListener(MainMenuFragment mainmenufragment) {
        this.fragment = mainmenufragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlay:
                fragment.onPlayClicked();
                break;
            case R.id.btnSetting:
                fragment.onSettingClicked();
                break;
            case R.id.btnAppInfo:
                fragment.onAppInfoClicked();
                break;
        }

        // This runs after the switch for every click, including ids that match no case, so each
        // routed action starts before the sound.
        SoundManager.getInstance(fragment.getActivity()).playSound(R.raw.pocket_watch_click_open);
    }
}
