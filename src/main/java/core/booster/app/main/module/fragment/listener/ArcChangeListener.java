package core.booster.app.main.module.fragment.listener;

import android.os.Vibrator;

import com.quarevan.hit.volm.dy.ui.Fragment.BoosterFragement;
import com.quarevan.hit.volm.dy.view.ArcSeekBar;

/**
 * The boost knob: a drag sets the fragment's boost (with a short buzz per step) and letting go
 * applies it with the current volume.
 */
public class ArcChangeListener implements ArcSeekBar.OnChangeListener {
    public final BoosterFragement fragment;
    public final Vibrator vibrator;

    public ArcChangeListener(BoosterFragement fragment, Vibrator vibrator) {
        this.fragment = fragment;
        this.vibrator = vibrator;
    }

    @Override
    public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
        // Animation frames have fromUser false and leave boostValue alone, so animateTo only moves
        // the knob.
        if (!fromUser) {
            return;
        }
        fragment.boostValue = progress;
        if (vibrator != null) {
            // A 10 ms buzz for each changed step; with a null vibrator the buzz is skipped.
            vibrator.vibrate(10);
        }
    }

    @Override
    public void onStartTrackingTouch(ArcSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(ArcSeekBar seekBar) {
        // The boost is applied once on release, not on every step.
        BoosterFragement.applyBoost(fragment);
    }
}
