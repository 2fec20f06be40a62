package com.quarevan.hit.volm.dy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.bean.MusicBean;

/**
 * The music player: media key presses control it, and the song it announces (in the music
 * metadata broadcasts players send) becomes App.currentMusic.
 */
public class MusicPlayUtil {
    /**
     * Action names of the player metadata and play-state broadcasts that MusicInfoReceiver reads
     * artist, track and playing from.
     */
    public static final String ACTION_META_CHANGED = "com.android.music.metachanged";
    public static final String ACTION_PLAY_STATE_CHANGED = "com.android.music.playstatechanged";

    /**
     * Player actions: previous, play, pause, next.
     */
    public enum PLAY_ACTION {
        PRE,
        PLAY,
        PAUSE,
        NEXT
    }

    /**
     * Sends the action's media key (down, then up) to the active player.
     */
    public static void sendAction(Context context, PLAY_ACTION action) {
        int keyCode;
        switch (action) {
            case PRE:
                keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                break;
            case PLAY:
                keyCode = KeyEvent.KEYCODE_MEDIA_PLAY;
                break;
            case PAUSE:
                keyCode = KeyEvent.KEYCODE_MEDIA_PAUSE;
                break;
            // Any other action, NEXT included, sends the next-track key.
            default:
                keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
                break;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A full press is a down followed by an up, so players that act on either one respond.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Keeps the announced artist, track and playing state as App.currentMusic.
     */
    public static class MusicInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives a null artist or track and playing false. Each broadcast makes
            // a new bean, so TickConsumer sees a new object even when the song is unchanged.
            App.instance.currentMusic = new MusicBean(intent.getStringExtra("artist"),
                    intent.getStringExtra("track"), intent.getBooleanExtra("playing", false));
        }
    }
}
