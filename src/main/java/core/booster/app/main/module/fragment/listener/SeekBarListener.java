package core.booster.app.main.module.fragment.listener;

import android.os.Vibrator;
import android.widget.SeekBar;

import com.quarevan.hit.volm.dy.ui.Fragment.BoosterFragement;

/**
 * The volume bar: every change shows the percent, a drag sets the fragment's volume (with a short
 * buzz per step) and letting go applies it with the current boost.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BoosterFragement fragment;
    public final Vibrator vibrator;

    public SeekBarListener(BoosterFragement fragment, Vibrator vibrator) {
        this.fragment = fragment;
        this.vibrator = vibrator;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label follows every change, including ones made from code, so it always matches the
        // bar.
        if (fragment.tvVolume != null) {
            fragment.tvVolume.setText(progress + "%");
        }
        if (!fromUser) {
            return;
        }
        // Only drags change the stored volume, and both fields get the same percent.
        fragment.volumePercent = progress;
        fragment.currentProgress = progress;
        if (vibrator != null) {
            vibrator.vibrate(10);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The audio changes once on release, not on every step.
        BoosterFragement.applyBoost(fragment);
    }
}
