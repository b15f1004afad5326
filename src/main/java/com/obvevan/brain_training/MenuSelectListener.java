/*
 * Callback through which the main menu reports the chosen entry.
 */
package com.obvevan.brain_training;

public interface MenuSelectListener {

    // 0 = play, 1 = setting
    public void onMenuSelected(int entryId);

}
