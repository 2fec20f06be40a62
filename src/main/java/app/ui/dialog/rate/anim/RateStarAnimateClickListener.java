/*
 * A click handler that hides the dialog's rating content and shows its thanks view. After a 400 ms
 * delay, it makes the sparkle image visible and starts a ValueAnimator running from 0 to 1, whose
 * frames and lifecycle events go to SparkleUpdateListener and SparkleAnimatorListener.
 */
package app.ui.dialog.rate.anim;

import android.animation.ValueAnimator;
import android.view.View;

import com.quarevan.hit.volm.dy.App;

public class RateStarAnimateClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public RateStarAnimateClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        View rateContent = this.rateDialog.rateContentView;
        // Both views are null-checked. When thanksView is missing, nothing is scheduled at all.
        if (rateContent != null) {
            rateContent.setVisibility(View.GONE);
        }
        View thanks = this.rateDialog.thanksView;
        if (thanks != null) {
            thanks.setVisibility(View.VISIBLE);
            App.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog's fields are read when the delayed task runs, 400 ms after the
                    // click, so sparkleImage must still be bound then.
                    RateDialog dialog = RateStarAnimateClickListener.this.rateDialog;
                    dialog.sparkleImage.setVisibility(View.VISIBLE);
                    dialog.sparkleImage.animate().translationX(0.0f);
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    // Each run lasts 1200 ms and repeats once, so the whole animation takes about
                    // 2400 ms.
                    animator.setDuration(1200L);
                    animator.setRepeatCount(1);
                    animator.addUpdateListener(new SparkleUpdateListener(dialog));
                    animator.addListener(new SparkleAnimatorListener(dialog));
                    animator.start();
                }
            }, 400L);
        }
    }
}
