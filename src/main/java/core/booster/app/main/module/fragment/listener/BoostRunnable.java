package core.booster.app.main.module.fragment.listener;

import com.quarevan.hit.volm.dy.ui.Fragment.BoosterFragement;

/**
 * Ends the short window after applyBoost in which system volume events are not shown on the bar.
 */
public class BoostRunnable implements Runnable {
    public final BoosterFragement fragment;

    public BoostRunnable(BoosterFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // From here on, system volume changes reach the bar again.
        fragment.isAnimating = false;
    }
}
