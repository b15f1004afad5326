/*
 * One shuffled pair: a number from 1 to 15 and an index into pictureIds.
 */
package com.obvevan.brain_training;

class ImageQuestion {
    Integer number;
    Integer pictureIndex;
    final RememberImagesFragment fragment;

    ImageQuestion(RememberImagesFragment rememberimage) {
        this.fragment = rememberimage;
    }
}
