package com.quarevan.hit.volm.dy;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.audio.AudioEffectManager;

import com.quarevan.hit.volm.dy.bean.MusicBean;
import com.quarevan.hit.volm.dy.util.BackgroundBillingUtil;
import com.quarevan.hit.volm.dy.util.MusicPlayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a static handle to itself, the main-thread handler, the screen width and the
 * callbacks that are told when the theme changes.
 */
public class App extends Application {
    public static App instance;
    public static Context context;
    public static Handler handler;
    public static int screenWidth;

    public List<ThemeCallback> callbacks = new ArrayList<>();
    private AudioEffectManager audioEffectManager;
    /** The song the player last announced; null until one does. */
    public MusicBean currentMusic;

    /** Told the new theme index when the theme changes. */
    public interface ThemeCallback {
        void onThemeChanged(int themeIndex);
    }

    /** Told when the app's start-up state changes. */
    public interface AppStateListener {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are set before anything else in onCreate, so the later steps can
        // already use getInstance, getContext and postDelayed.
        instance = this;
        context = this;
        // Bound to the main looper, so postDelayed runs its runnables on the UI thread whichever
        // thread posts them.
        handler = new Handler(Looper.getMainLooper());
        // Read once at start and not updated here on rotation or resize.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        audioEffectManager = new AudioEffectManager();
        audioEffectManager.bindVolumeService();
        BackgroundBillingUtil.refresh(this);
        // One receiver handles both music broadcasts and is registered for the app's whole
        // lifetime.
        IntentFilter musicFilter = new IntentFilter(MusicPlayUtil.ACTION_META_CHANGED);
        musicFilter.addAction(MusicPlayUtil.ACTION_PLAY_STATE_CHANGED);
        // Exported so broadcasts from other apps' players arrive. Newer Android versions require
        // this flag to be stated.
        ContextCompat.registerReceiver(this, new MusicPlayUtil.MusicInfoReceiver(), musicFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /** The effects manager, bound to the effects service at start. */
    public AudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    /**
     * Removes the first equal entry only, so a callback added twice must be removed twice.
     */
    public void removeCallback(ThemeCallback callback) {
        callbacks.remove(callback);
    }
}
