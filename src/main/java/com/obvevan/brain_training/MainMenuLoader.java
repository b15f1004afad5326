/*
 * Empties the main holder layout and adds a new MainMenuFragment to it in a fragment transaction.
 * The transaction is wired with the activity's sign listener and the activity's four transition
 * animations.
 */
package com.obvevan.brain_training;

import android.app.FragmentTransaction;
import android.widget.LinearLayout;

class MainMenuLoader implements Runnable {
    final MainActivity activity;

    MainMenuLoader(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        ((LinearLayout) activity.findViewById(R.id.main_holder_layout)).removeAllViews();
        // Stored on the activity so later transactions use the same manager.
        activity.fragmentManager = activity.getFragmentManager();
        activity.mainMenuFragment = new MainMenuFragment();
        activity.mainMenuFragment.setSignListener(activity.instance);
        FragmentTransaction ft = activity.fragmentManager.beginTransaction();
        ft.setCustomAnimations(activity.getTransitionAnimation(0), activity.getTransitionAnimation(1), activity.getTransitionAnimation(2), activity.getTransitionAnimation(3));
        // The tag "fragment_mainMenu" lets the menu be found again with findFragmentByTag.
        ft.add(R.id.main_holder_layout, activity.mainMenuFragment, "fragment_mainMenu").setBreadCrumbShortTitle("fragment_mainMenu");
        ft.commit();
        // Only asks the runtime to run garbage collection; it may not run it.
        System.gc();
    }
}
