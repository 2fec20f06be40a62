package core.booster.app.main.module.volume;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Reads the music stream's volume and tells its listener when the system volume of that stream
 * changes (the receiver is registered by the owner, for "android.media.VOLUME_CHANGED_ACTION").
 */
public class VolumeController {
    public Context context;
    public AudioManager audioManager;
    public VolumeListener listener;
    public VolumeReceiver receiver;
    public boolean registered;

    public VolumeController(Activity activity) {
        context = activity;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Told the music stream's new volume as a percent of its maximum.
     */
    public interface VolumeListener {
        void onSystemVolumeChanged(int volumePercent);
    }

    /**
     * Passes changes of the music stream on to the listener.
     */
    public class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                return;
            }
            // A missing extra reads as -1, so such broadcasts are dropped too. Volume changes of
            // other streams are ignored.
            if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != AudioManager.STREAM_MUSIC) {
                return;
            }
            if (listener != null) {
                // Uses the volume read now, not the broadcast's value. Example: 7 of 15 gives 46
                // (46.67 truncated).
                listener.onSystemVolumeChanged((int) (100 * (float) getVolume() / (float) getMaxVolume()));
            }
        }
    }
}
