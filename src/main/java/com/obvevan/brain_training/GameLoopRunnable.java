/*
 * Drives the image-memory game as a polling loop: each pass re-posts itself on the fragment's
 * handler and, while the fragment is running, calls the tick method that matches the current mode.
 */
package com.obvevan.brain_training;

class GameLoopRunnable implements Runnable {
    final RememberImagesFragment fragment;

    GameLoopRunnable(RememberImagesFragment gamefragment) {
        this.fragment = gamefragment;
    }

    public void run() {
        // Re-posting before the running check keeps the loop alive while paused, so setting
        // running back to true resumes ticking without a new post.
        fragment.handler.postDelayed(this, 1);

        if (!fragment.running) {
            return;
        }

        // Mode 4, which has no constant, is the pause before the next answer.
        if (fragment.mode == fragment.modeCountdown) {
            fragment.tickCountdown();
        } else if (fragment.mode == fragment.modeShowImage) {
            fragment.tickImageMemorize();
        }else if(fragment.mode == fragment.modeAnswer){
            fragment.tickAnswerRound();
        }else if(fragment.mode == fragment.modeNumberRound){
            fragment.tickNumberRound();
        }else if (fragment.mode == 4){
            fragment.tickRevealChoices();
        }
    }
}
