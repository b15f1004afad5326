package com.obvevan.brain_training;

class GameLoopRunnable implements Runnable {
    final RememberImagesFragment fragment;

    GameLoopRunnable(RememberImagesFragment gamefragment) {
        this.fragment = gamefragment;
    }

    /**
     * Reposts first, so polling continues about every millisecond even while running is false.
     */
    public void run() {
        fragment.handler.postDelayed(this, 1);

        if (!fragment.running) {
            return;
        }

        // These literals match the fragment's mode constants. 4 is the pause before the next
        // answer.
        if (fragment.mode == 0) {
            fragment.tickCountdown();
        } else if (fragment.mode == 1) {
            fragment.tickImageMemorize();
        }else if(fragment.mode == 2){
            fragment.tickAnswerRound();
        }else if(fragment.mode == 3){
            fragment.tickNumberRound();
        }else if (fragment.mode == 4){
            fragment.tickRevealChoices();
        }
    }
}
