/*
 * Wraps a bound VolumeBoosterService and exposes its equalizer, bass boost, virtualizer, reverb
 * and loudness effects through one shared instance. bindVolumeService must run first. Until its
 * connection callback stores the service, each getter returns a default and most setters do
 * nothing, except that the bass and virtualizer setters still save their values to ThemePrefs. On
 * connection, a receiver for the notification toggle broadcast is registered. updateAudioEffect
 * then replays the saved switches, strengths and the checked equalizer preset from the database
 * onto the service. The toggle receiver routes through setEffectsEnabled and then notifies every
 * registered NotificationListener.
 */
package app.audio;

import core.booster.app.main.module.utils.DbHelper;
import core.booster.app.main.module.utils.ThemePrefs;
import core.booster.app.main.module.utils.stats.Analytics;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.service.VolumeBoosterService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioEffectManager {
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; each public method that
     * reaches the service checks it for null first.
     */
    public VolumeBoosterService service;
    public ServiceConnection connection;
    /**
     * Registered on each successful connection, and unregistered and nulled when the connection is
     * reported lost.
     */
    public NotificationReceiver receiver;
    public static AudioEffectManager instance;
    public static final Object lock = new Object();

    /**
     * Created lazily on the first call; the second check inside the lock stops a thread that
     * waited on the lock from creating another instance.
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

    //通知栏开关回调
    public List<NotificationListener> listeners = new ArrayList<>();

    /**
     * preTag indexes the service's presets list, and the short found there is the equalizer's own
     * preset number; an index out of range or a failing usePreset is swallowed and leaves the
     * equalizer as it was.
     */
    public void setEqualizerPreset(int preTag) {
        if (service != null && service.equalizer != null) {
            try {
                short preset = service.presets.get(preTag);
                service.equalizer.usePreset(preset);
            } catch (Exception e) {
            }
        }
    }

    public void bindVolumeService() {
        // Any earlier connection is dropped before a new one is made, so only one connection is
        // held by this manager.
        if (connection != null) {
            App.instance.unbindService(connection);
            // unbindService doesn't call onServiceDisconnected, so its receiver cleanup runs here.
            connection.onServiceDisconnected(null);
            connection = null;
        }
        connection  = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Only the service's own binder type carries the service reference; any other
                // binder leaves service null and registers no receiver.
                if (binder instanceof VolumeBoosterService.VolumeBoosterBinder) {
                    service = ((VolumeBoosterService.VolumeBoosterBinder) binder).service;
                    // 注册通知栏开关广播
                    receiver = new NotificationReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.quarevan.hit.volm.dy.volume");
                    // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within
                    // this app.
                    ContextCompat.registerReceiver(App.instance, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                    // Must follow the service assignment above, since every setter it calls
                    // returns early while service is null.
                    AudioEffectManager.this.updateAudioEffect();
                } else {
                    // A binder of an unexpected type is only logged through the printed stack
                    // trace; nothing is rethrown to the caller.
                    try {
                        throw new IllegalArgumentException("服务转换错误: " + binder.getClass().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // With service cleared, getters return their defaults until the service is bound
                // again. The connection stays held, so a later bindVolumeService still unbinds it.
                service = null;
                // Unregistering can throw if the receiver is no longer registered; the exception
                // is printed, and receiver is only nulled when unregistering succeeds.
                try {
                    if (receiver != null) {
                        App.instance.unregisterReceiver(receiver);
                        receiver = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected runs later, so service
        // is still null when this method returns.
        Intent volumeIntent = new Intent(App.instance, VolumeBoosterService.class);
        App.instance.bindService(volumeIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored; any non-empty action is handled, and the filter
            // admits only the one action registered above.
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            // A broadcast without the extra reads as false and turns the effects off.
            boolean toggle = intent.getBooleanExtra("key_command", false);
            Analytics.logEvent("normal_page", "notification", toggle ? "noti_on" : "noti_off", "interaction", "click");
            // The notification is redrawn with the new state only when the notification switch
            // preference is on; otherwise it is cancelled.
            App.instance.getAudioEffectManager().setEffectsEnabled(toggle, ThemePrefs.getInstance().getBoolean("key_notification_switch", false));
            // Listeners run after the effects have changed, in the order they were added.
            for (NotificationListener listener : App.instance.getAudioEffectManager().listeners) {
                listener.onNotificationChanged(toggle);
            }
        }
    }

    public short getBassBoostStrength() {
        short strength = 0;
        if (service != null) {
            BassBoost boost = service.bassBoost;
            if (boost != null) {
                try {
                    strength = boost.getRoundedStrength();
                } catch (Exception e) {
                }
            }
            // Rounded strength runs 0 to 1000 and is scaled by 10, so 750 is reported as 75; a
            // failed read reports 0.
            return (short) (strength / 10);
        }
        return 0;
    }

    // 均衡器频段电平范围
    public short getMaxBoostLevel() {
        // Width of the band level range in millibels, e.g. min -1500 and max 1500 give 3000; 3000
        // is also the value returned while unbound.
        return (short) (service != null ? service.maxBandLevel - service.minBandLevel : 3000);
    }

    public short getVirtualizerStrength() {
        short strength = 0;
        if (service != null) {
            Virtualizer virtualizer = service.virtualizer;
            if (virtualizer != null) {
                try {
                    strength = virtualizer.getRoundedStrength();
                } catch (Exception e) {
                }
            }
            // Scaled the same way as the bass strength, so 500 becomes 50.
            return (short) (strength / 10);
        }
        return 0;
    }

    public short getBandLevel(short band) {
        short level = 0;
        if (service != null) {
            Equalizer equalizer = service.equalizer;
            if (equalizer != null) {
                try {
                    // Reported relative to the minimum, so 0 is the lowest setting; e.g. level 300
                    // with min -1500 gives 1800.
                    level = (short) (equalizer.getBandLevel(band) - service.minBandLevel);
                } catch (Exception e) {
                }
            }
        }
        return level;
    }

    public void setBandLevel(int band, int level) {
        if (service != null) {
            // No range check is made here; the value goes to the service unchanged.
            service.setBandLevel(band, level);
        }
    }

    public void setBassBoostStrength(int strength) {
        // Saved before the service check so the value survives while unbound and is replayed by
        // updateAudioEffect on connection.
        ThemePrefs.getInstance().putInt("key_bass_value", strength);

        // 设置重低音效果
        if (service != null && service.bassBoost != null && service.bassBoost.getStrengthSupported()) {
            try {
                // The int is narrowed to short, so a value outside the short range wraps around.
                service.bassBoost.setStrength((short) strength);
            } catch (Exception e) {
            }
        }
    }

    public void setVirtualizerStrength(int strength) {
        // Saved first for the same reason as the bass strength, and applied only when the
        // virtualizer reports strength support.
        ThemePrefs.getInstance().putInt("key_virtualizer_value", strength);
        if (service != null && service.virtualizer != null && service.virtualizer.getStrengthSupported()) {
            try {
                service.virtualizer.setStrength((short) strength);
            } catch (Exception e) {
            }
        }
    }

    public void setVolumeAndBoost(int volume, int boost, boolean needAnima) {
        if (service != null) {
            // Read before the editor writes, with true when unset; it only sets the state drawn in
            // the notification.
            boolean isOpen = service.preferences.getBoolean("isOpen", true);
            SharedPreferences.Editor editor = service.preferences.edit();
            editor.putInt("boost", boost);
            editor.putInt("volume", volume);
            editor.apply();
            LoudnessEnhancer enhancer = service.loudnessEnhancer;
            if (enhancer != null) {
                // Kept on for every change, so the boost applies each time.
                service.loudnessEnhancer.setEnabled(true);
            }
            // The boost is applied only after the enhancer is enabled.
            service.setBoost(boost);
            // needAnima chooses between showing the notification with the new boost and cancelling
            // it.
            if (needAnima) {
                service.notificationHelper.show(service, boost, isOpen);
            } else {
                service.notificationHelper.cancel(service);
            }
            try {
                AudioManager manager = service.audioManager;
                // volume is a percentage, e.g. 50 with max 15 gives 7.
                manager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        (int) (volume / 100.0F * manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MainActivity activity = MainActivity.current;
                    if (activity != null
                            && ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(MainActivity.current,
                                new String[]{"android.permission.READ_CONTACTS"}, 8229);
                    }
                }
            }
        }
    }

    public void setEffectsEnabled(boolean toggle, boolean checkState) {
        if (service != null) {
            // The switch goes to two stores: ThemePrefs feeds updateAudioEffect, and the service's
            // isOpen feeds setVolumeAndBoost.
            ThemePrefs.getInstance().putBoolean("key_eq_switch", toggle);
            if (checkState) {
                int boost = service.preferences.getInt("boost", 0);
                service.notificationHelper.show(service, boost, toggle);
            } else {
                service.notificationHelper.cancel(service);
            }
            SharedPreferences.Editor editor = service.preferences.edit();
            editor.putBoolean("isOpen", toggle);
            editor.apply();
            // initEffects runs before the enable calls, so the effect fields read below are the
            // ones it leaves in place; any that are null are skipped.
            service.initEffects();
            Equalizer equalizer = service.equalizer;
            if (equalizer != null) {
                equalizer.setEnabled(toggle);
            }
            Virtualizer virtualizer = service.virtualizer;
            if (virtualizer != null) {
                virtualizer.setEnabled(toggle);
            }
            BassBoost boost = service.bassBoost;
            if (boost != null) {
                boost.setEnabled(toggle);
            }
            PresetReverb reverb = service.presetReverb;
            if (reverb != null) {
                reverb.setEnabled(toggle);
            }
        }
    }

    /**
     * Replays saved state in a fixed order: switches and notification, bass, virtualizer, then the
     * equalizer. Any exception stops the remaining steps silently.
     */
    private void updateAudioEffect() {
        try {
            App.instance.getAudioEffectManager().setEffectsEnabled(
                    ThemePrefs.getInstance().getBoolean("key_eq_switch", true),
                    ThemePrefs.getInstance().getBoolean("key_notification_switch", false));
            App.instance.getAudioEffectManager().setBassBoostStrength(ThemePrefs.getInstance().getInt("key_bass_value", 0));
            App.instance.getAudioEffectManager().setVirtualizerStrength(ThemePrefs.getInstance().getInt("key_virtualizer_value", 0));
            // 查询EQ预设
            Iterator<PreReverb> it = DbHelper.getInstance().getPreReverbDao().queryBuilder().list().iterator();
            PreReverb preReverb = null;
            // The first row with isCheck set wins; if none is checked, the equalizer is left
            // untouched.
            while (it.hasNext()) {
                PreReverb data = it.next();
                if (data.isCheck) {
                    preReverb = data;
                    break;
                }
            }
            if (preReverb != null) {
                // Built-in presets that are neither editable nor named Custom use the equalizer's
                // preset number; all others replay their five stored band levels.
                if (!preReverb.getCanEdit() && !preReverb.getReverbName().equals("Custom")) {
                    App.instance.getAudioEffectManager().setEqualizerPreset(preReverb.getPreIndex());
                } else {
                    // Bands 0 to 4 take the stored 60 Hz, 230 Hz, 910 Hz, 3600 Hz and 14000 Hz
                    // values in that order.
                    App.instance.getAudioEffectManager().setBandLevel(0, preReverb.getV_60hz());
                    App.instance.getAudioEffectManager().setBandLevel(1, preReverb.getV_230hz());
                    App.instance.getAudioEffectManager().setBandLevel(2, preReverb.getV_910hz());
                    App.instance.getAudioEffectManager().setBandLevel(3, preReverb.getV_3600hz());
                    App.instance.getAudioEffectManager().setBandLevel(4, preReverb.getV_14000hz());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called from NotificationReceiver with the toggle state just applied to the effects.
     */
    public interface NotificationListener {
        void onNotificationChanged(boolean display);
    }
}
