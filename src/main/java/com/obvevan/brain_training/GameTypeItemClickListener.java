/*
 * Turns a tap on a game row into a selection: it plays the click sound, looks up the entry at the
 * tapped position and hands it to the fragment.
 */
package com.obvevan.brain_training;

import android.view.View;
import android.widget.AdapterView;

class GameTypeItemClickListener implements AdapterView.OnItemClickListener {
    final GameTypeFragment fragment;

    GameTypeItemClickListener(GameTypeFragment gametypefragment) {
        this.fragment = gametypefragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int index, long id) {
        SoundManager.getInstance(fragment.getActivity()).playSound(R.raw.pocket_watch_click_open);
        GameEntry gameType = fragment.gameList.getItem(index);
        fragment.onGameChosen(gameType);
    }
}
