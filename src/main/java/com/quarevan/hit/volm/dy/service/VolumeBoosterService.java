package com.quarevan.hit.volm.dy.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The effects service: owns the Equalizer, BassBoost, Virtualizer, PresetReverb and
 * LoudnessEnhancer on the global output (session 0), its prefs ("boost", "volume", "isOpen"), the
 * Equalizer's preset numbers and names, and the on/off notification. AudioEffectManager binds it.
 */
public class VolumeBoosterService extends Service {
    private static final String TAG = "VolumeBoosterService";

    public SharedPreferences preferences;
    public AudioManager audioManager;
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public PresetReverb presetReverb;
    public LoudnessEnhancer loudnessEnhancer;
    // The Equalizer's band level range in millibels, e.g. -1500 and 1500.
    public short minBandLevel;
    public short maxBandLevel;
    // The Equalizer's preset numbers and their names, in the same order.
    public List<Short> presets = new ArrayList<>();
    public List<String> presetNames = new ArrayList<>();
    public NotificationHelper notificationHelper = new NotificationHelper();

    /**
     * The local binder: hands the bound service to AudioEffectManager.
     */
    public static class VolumeBoosterBinder extends Binder {
        public VolumeBoosterService service;

        public VolumeBoosterBinder(VolumeBoosterService service) {
            this.service = service;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initEffects, which reads "boost" from these prefs.
        preferences = getSharedPreferences("volume_booster", MODE_PRIVATE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        initEffects();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A local binder, so it only works for clients in this process.
        return new VolumeBoosterBinder(this);
    }

    @Override
    public void onDestroy() {
        notificationHelper.cancel(this);
        // Any effect may be null here if the device refused to create it.
        if (equalizer != null) {
            equalizer.release();
        }
        if (bassBoost != null) {
            bassBoost.release();
        }
        if (virtualizer != null) {
            virtualizer.release();
        }
        if (presetReverb != null) {
            presetReverb.release();
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        super.onDestroy();
    }

    /**
     * Creates each effect that is not there yet; an effect the device refuses stays null.
     */
    public void initEffects() {
        if (equalizer == null) {
            try {
                // Session 0 attaches the effect to the global output mix rather than to a single
                // player.
                Equalizer eq = new Equalizer(0, 0);
                short[] range = eq.getBandLevelRange();
                minBandLevel = range[0];
                maxBandLevel = range[1];
                presets.clear();
                presetNames.clear();
                // The preset numbers are 0 to n-1, so a preset's position in the list is also its
                // number.
                for (short i = 0; i < eq.getNumberOfPresets(); i++) {
                    presets.add(i);
                    presetNames.add(eq.getPresetName(i));
                }
                // Assigned only after the range and names are read. If a call throws, equalizer
                // stays null and the next initEffects tries again.
                equalizer = eq;
            } catch (Exception e) {
                Log.w(TAG, "Equalizer", e);
            }
        }
        if (bassBoost == null) {
            try {
                bassBoost = new BassBoost(0, 0);
            } catch (Exception e) {
                Log.w(TAG, "BassBoost", e);
            }
        }
        if (virtualizer == null) {
            try {
                virtualizer = new Virtualizer(0, 0);
            } catch (Exception e) {
                Log.w(TAG, "Virtualizer", e);
            }
        }
        if (presetReverb == null) {
            try {
                presetReverb = new PresetReverb(0, 0);
            } catch (Exception e) {
                Log.w(TAG, "PresetReverb", e);
            }
        }
        if (loudnessEnhancer == null) {
            try {
                loudnessEnhancer = new LoudnessEnhancer(0);
                // Restores the saved boost, which defaults to 0 (no gain). This runs only when the
                // enhancer was just created.
                setBoost(preferences.getInt("boost", 0));
            } catch (Exception e) {
                Log.w(TAG, "LoudnessEnhancer", e);
            }
        }
    }

    /**
     * Sets the LoudnessEnhancer's gain and turns it on. boost is the knob's percent, 10 mB each,
     * so 100 gives +10 dB.
     */
    public void setBoost(int boost) {
        if (loudnessEnhancer != null) {
            // Gain is in millibels, so 100 becomes 1000 mB, which is +10 dB.
            loudnessEnhancer.setTargetGain(boost * 10);
            loudnessEnhancer.setEnabled(true);
        }
    }

    /**
     * Sets an Equalizer band. level counts from the lowest band level, so 0 is minBandLevel.
     */
    public void setBandLevel(int band, int level) {
        if (equalizer != null) {
            // For example, level 1500 with a minBandLevel of -1500 sets 0 mB. Values outside the
            // short range wrap around when cast.
            equalizer.setBandLevel((short) band, (short) (level + minBandLevel));
        }
    }
}
