/*
 * Keeps one process-wide manager that binds to VolumeBoosterService and forwards volume, loudness
 * boost and equalizer, bass, virtualizer and reverb settings to it, writing most of them to
 * preferences too. Once the service connects, a broadcast receiver is registered and the saved
 * effect switch, strengths and checked reverb preset are reapplied. Every setter checks service
 * first, so calls made while it is unbound change no audio effect; only setBassStrength and
 * setVirtualizerStrength still persist their value then. A notification broadcast toggles all
 * effects and then tells each registered VolumeListener.
 */
package volume.control;

import app.analytics.AnalyticsEventLogger;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.service.VolumeBoosterService;
import com.quarevan.hit.volm.dy.utils.DatabaseManager;
import com.quarevan.hit.volm.dy.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AudioEffectManager {
    /**
     * Guards only the creation of instance in getInstance.
     */
    public static final Object lock = new Object();
    public static AudioEffectManager instance;
    /**
     * Raw list read by NotificationReceiver, which casts each entry to VolumeListener, so anything
     * else added here fails there with a ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();
    public ServiceConnection connection;
    /**
     * Null until onServiceConnected accepts a LocalBinder and again after a disconnect; every
     * effect call tests it.
     */
    public VolumeBoosterService service;
    /**
     * Registered on connect, then unregistered and cleared on disconnect.
     */
    public NotificationReceiver receiver;

    /**
     * Creates the instance lazily; the second null check inside the lock makes a thread that
     * waited for the lock reuse the object created meanwhile.
     */
    public static AudioEffectManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AudioEffectManager();
                }
            }
        }
        return instance;
    }

    public final void applyVolume(int volume, int boost, boolean updateNotification) {
        if (service != null) {
            // Read before the edits below; it picks the switch state shown by updateNotification
            // and is not changed here.
            boolean isOpen = service.preferences.getBoolean("isOpen", true);
            SharedPreferences.Editor editor = service.preferences.edit();
            editor.putInt("boost", boost);
            editor.putInt("volume", volume);
            editor.apply();

            // Keep the enhancer on for every change
            if (service.loudnessEnhancer != null) {
                service.loudnessEnhancer.setEnabled(true);
            }

            service.setBoost(boost);

            // True redraws the notification with the new boost and switch state; false only
            // refreshes the current one.
            if (updateNotification) {
                service.notificationUtil.updateNotification(service, boost, isOpen);
            } else {
                service.notificationUtil.refreshNotification(service);
            }

            // Only FLAG_REMOVE_SOUND_AND_VIBRATE is passed, without FLAG_SHOW_UI, so the system
            // volume panel does not appear.
            try {
                // A failure here is caught and not rethrown.
                service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            } catch (Exception e) {
                if (MainActivity.instance != null) {
                    if (ContextCompat.checkSelfPermission(MainActivity.instance, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(MainActivity.instance, new String[]{"android.permission.READ_CONTACTS"}, 8229);
                    }
                }
            }
        }
    }

    /**
     * Returns the saved boost, not a value read from the effect; 0 when unbound or never saved.
     */
    public final int getBoostLevel() {
        return service != null ? service.preferences.getInt("boost", 0) : 0;
    }

    /**
     * Replaces any earlier binding with a fresh connection, so repeated calls do not stack
     * connections or receivers.
     */
    public final void bindVolumeService() {
        ServiceConnection oldConnection = connection;
        if (oldConnection != null) {
            App.instance.unbindService(oldConnection);
            // unbindService doesn't call onServiceDisconnected, so its receiver cleanup runs here.
            oldConnection.onServiceDisconnected(null);
            connection = null;
        }

        connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing service makes every setter below a no-op until the next connect. The
                // connection stays held, so a later bindVolumeService still unbinds it.
                AudioEffectManager.this.service = null;
                // If unregisterReceiver throws, the error is printed and receiver stays set, while
                // service has already been cleared.
                try {
                    if (receiver != null) {
                        App.instance.unregisterReceiver(receiver);
                        receiver = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Only a LocalBinder yields the service object; any other binder leaves service
                // null.
                if (binder instanceof VolumeBoosterService.LocalBinder) {
                    AudioEffectManager.this.service = ((VolumeBoosterService.LocalBinder) binder).getService();
                    // A new receiver is made on every connect; the disconnect handler unregisters
                    // the previous one.
                    receiver = new NotificationReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.quarevan.hit.volm.dy.volume");
                    App.instance.registerReceiver(receiver, filter);

                    // Any exception during the restore ends it silently, so steps after the
                    // failing one are skipped while earlier ones stay applied.
                    try {
                        AudioEffectManager manager = App.getHelper();
                        PreferenceStore.getInstance();
                        // Saved values are restored with defaults of effects on, notification
                        // switch off, and bass and virtualizer 0; the strength setters also write
                        // the value back to preferences.
                        boolean isEqSwitchOn = PreferenceStore.getBoolean("key_eq_switch", true);
                        PreferenceStore.getInstance();
                        manager.applyEffectState(isEqSwitchOn, PreferenceStore.getBoolean("key_notification_switch", false));
                        manager = App.getHelper();
                        PreferenceStore.getInstance();
                        manager.setBassStrength(PreferenceStore.getInt("key_bass_value", 0));
                        manager = App.getHelper();
                        PreferenceStore.getInstance();
                        manager.setVirtualizerStrength(PreferenceStore.getInt("key_virtualizer_value", 0));

                        DatabaseManager.getInstance();
                        List<PreReverb> preReverbs = DatabaseManager.getPreReverbDao().queryBuilder().list();
                        PreReverb selectedReverb = null;
                        // The first reverb marked isCheck wins; with none checked, no preset or
                        // band levels are applied.
                        for (PreReverb reverb : preReverbs) {
                            if (reverb.isCheck) {
                                selectedReverb = reverb;
                                break;
                            }
                        }

                        if (selectedReverb != null) {
                            // Built-in presets go through the equalizer; editable or custom ones use stored band levels
                            if (!selectedReverb.getCanEdit() && !selectedReverb.getReverbName().equals("Custom")) {
                                manager = App.getHelper();
                                short preIndex = selectedReverb.getPreIndex();
                                if (manager.service != null && manager.service.equalizer != null) {
                                    manager.service.equalizer.usePreset((Short) manager.service.presetLevels.get(preIndex));
                                }
                            } else {
                                manager = App.getHelper();
                                // Bands 0 to 4 take the stored levels for 60 Hz, 230 Hz, 910 Hz,
                                // 3.6 kHz and 14 kHz, in that order.
                                manager.setBandLevel(0, selectedReverb.getV_60hz());
                                manager = App.getHelper();
                                manager.setBandLevel(1, selectedReverb.getV_230hz());
                                manager = App.getHelper();
                                manager.setBandLevel(2, selectedReverb.getV_910hz());
                                manager = App.getHelper();
                                manager.setBandLevel(3, selectedReverb.getV_3600hz());
                                manager = App.getHelper();
                                manager.setBandLevel(4, selectedReverb.getV_14000hz());
                            }
                        }
                    } catch (Exception ex) {
                    }
                } else {
                    try {
                        // The exception is created only to be printed; service stays null and the
                        // manager stays inert.
                        throw new IllegalArgumentException("服务转换错误: " + binder.getClass().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Intent intent = new Intent(App.instance, VolumeBoosterService.class);
        // BIND_AUTO_CREATE: binding also starts the service if it is not running.
        App.instance.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public final short getLevelRange() {
        // Equalizer levels are in millibels; a band range of -1500 to 1500 gives 3000, the same
        // value used as the fallback while unbound.
        return service != null ? (short) (service.maxBandLevel - service.minBandLevel) : (short) 3000;
    }

    public final void setBandLevel(int band, int level) {
        if (service != null) {
            service.setBandLevel(band, level);
        }
    }

    public final short getBandLevel(short band) {
        short result = 0;
        if (service != null && service.equalizer != null) {
            try {
                // Shifts the level so the lowest setting maps to 0: with a minimum of -1500, a
                // band at 300 returns 1800. Unbound or failing calls return 0.
                result = (short) (service.equalizer.getBandLevel(band) - service.minBandLevel);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public final void setBassStrength(int strength) {
        PreferenceStore.getInstance();
        // Persisted before the service check, so the value is kept and reapplied on the next
        // connect even when no effect is present.
        PreferenceStore.putInt(strength, "key_bass_value");

        if (service != null && service.bassBoost != null && service.bassBoost.getStrengthSupported()) {
            try {
                // Android BassBoost takes strengths from 0 to 1000; the int is narrowed to short
                // and any rejection is ignored.
                service.bassBoost.setStrength((short) strength);
            } catch (Exception ignored) {
            }
        }
    }

    public final void setVirtualizerStrength(int strength) {
        PreferenceStore.getInstance();
        // Same persist-then-apply pattern as bass; the saved value is restored in
        // onServiceConnected.
        PreferenceStore.putInt(strength, "key_virtualizer_value");

        if (service != null && service.virtualizer != null && service.virtualizer.getStrengthSupported()) {
            try {
                service.virtualizer.setStrength((short) strength);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * enabled drives the effects, the eq switch and isOpen together; updateState only chooses
     * between a full notification update and a refresh. Nothing changes while unbound, not even
     * the preference.
     */
    public final void applyEffectState(boolean enabled, boolean updateState) {
        if (service != null) {
            PreferenceStore.getInstance();
            PreferenceStore.putBoolean("key_eq_switch", enabled);

            if (updateState) {
                int boost = service.preferences.getInt("boost", 0);
                service.notificationUtil.updateNotification(service, boost, enabled);
            } else {
                service.notificationUtil.refreshNotification(service);
            }

            SharedPreferences.Editor editor = service.preferences.edit();
            editor.putBoolean("isOpen", enabled);
            editor.apply();

            // Effects are set up before the enable flags, so each effect present afterwards
            // receives the new state; absent ones are skipped.
            service.initEffects();
            if (enabled) {
                if (service.equalizer != null) {
                    service.equalizer.setEnabled(true);
                }
                if (service.virtualizer != null) {
                    service.virtualizer.setEnabled(true);
                }
                if (service.bassBoost != null) {
                    service.bassBoost.setEnabled(true);
                }
                if (service.presetReverb != null) {
                    service.presetReverb.setEnabled(true);
                }
            } else {
                if (service.equalizer != null) {
                    service.equalizer.setEnabled(false);
                }
                if (service.virtualizer != null) {
                    service.virtualizer.setEnabled(false);
                }
                if (service.bassBoost != null) {
                    service.bassBoost.setEnabled(false);
                }
                if (service.presetReverb != null) {
                    service.presetReverb.setEnabled(false);
                }
            }
        }
    }

    public static final class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            // A missing extra counts as off.
            boolean isEnabled = intent.getBooleanExtra("key_command", false);
            AnalyticsEventLogger.logEventWithParams("normal_page", "notification", isEnabled ? "noti_on" : "noti_off", "interaction", "click");

            AudioEffectManager manager = App.getHelper();
            PreferenceStore.getInstance();
            manager.applyEffectState(isEnabled, PreferenceStore.getBoolean("key_notification_switch", false));

            // Listeners run after the effects change, in list order.
            Iterator iterator = App.getHelper().listeners.iterator();
            while (iterator.hasNext()) {
                ((VolumeListener) iterator.next()).onChanged();
            }
        }
    }

    public interface VolumeListener {
        /**
         * Called after a notification broadcast has switched the effects on or off.
         */
        void onChanged();
    }
}
