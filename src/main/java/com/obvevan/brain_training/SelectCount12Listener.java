package com.obvevan.brain_training;

import android.app.Dialog;
import android.view.View;

/**
 * Picks 12 digits for RememberNumberFragment. digitCount is set before startGame(3) runs, so that call
 * already sees it.
 */
class SelectCount12Listener implements View.OnClickListener {
    final RememberNumberFragment fragment ;
    final Dialog dialog ;
    SelectCount12Listener(RememberNumberFragment fragment, Dialog dialog){
        this.fragment = fragment ;
        this.dialog = dialog ;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(fragment.getActivity()).playSound(R.raw.pocket_watch_click_open) ;
        fragment.digitCount = 12 ;
        dialog.dismiss();
        fragment.startGame(3) ;
    }
}
