package com.obvevan.brain_training;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Class to play sounds.
 */
public class SoundManager {

    /**
     * All state is static and shared. The application context of the first getInstance call is
     * the one kept for all later calls.
     */
    static SoundManager instance = null;
    static MediaPlayer player = null;
    static Context context = null;
    static boolean muted = false;

    private SoundManager(Context context) {
        this.context = context.getApplicationContext() ;
    }

    public static SoundManager getInstance(Context context) {
        if(instance == null){
            instance = new SoundManager(context) ;
        }
        return instance ;
    }

    /**
     * Only one sound plays at a time: the previous player is stopped and released before a new one
     * is created. While muted, nothing new starts.
     */
    public void playSound(int rawResource){
        if(muted == false) {
            if (player != null) {
                player.stop();
                player.release();
            }
            player = MediaPlayer.create(context, rawResource);
            if (player != null){
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.start();
            }
        }
    }

    public void setMuted(boolean muted){
        this.muted = muted ;
    }

}
