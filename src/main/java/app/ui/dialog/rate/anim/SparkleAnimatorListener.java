package app.ui.dialog.rate.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Keeps the stars from being tapped while the sparkle runs, then hides the sparkle.
 */
public class SparkleAnimatorListener extends AnimatorListenerAdapter {
    public final RateDialog rateDialog;

    public SparkleAnimatorListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The stars are off while the sparkle moves, so a tap cannot change the rating mid-run.
        RateDialog.setStarsEnabled(rateDialog, false);
    }

    /**
     * This also runs when the animation is cancelled, so the stars are always turned back on.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        rateDialog.sparkleImage.setVisibility(View.GONE);
        RateDialog.setStarsEnabled(rateDialog, true);
    }
}
