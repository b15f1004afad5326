/*
 * Display names of the four games, in the order GameTypeFragment indexes them.
 */
package com.obvevan.brain_training;

public class GameTitles {

    public static final String[] gameNames = {
            "Arithmetic", "Remember Number", "True-False", "Remember Images"
    };

}
