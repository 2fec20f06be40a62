/*
 * Slides the rating dialog's sparkle image across its parent on each animation frame.
 */
package app.ui.dialog.rate.anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the sparkle across the row of stars as the animation runs.
 */
public class SparkleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RateDialog rateDialog;

    public SparkleUpdateListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View sparkle = rateDialog.sparkleImage;
        View row = (View) sparkle.getParent();
        // Fraction 0 to 1 maps onto the free width: a 300 px row and a 40 px sparkle give 130 px
        // at 0.5.
        sparkle.setTranslationX(animation.getAnimatedFraction() * (row.getWidth() - sparkle.getWidth()));
    }
}
