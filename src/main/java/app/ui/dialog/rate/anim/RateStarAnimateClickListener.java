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
        View view2 = this.rateDialog.rateContentView;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        View view3 = this.rateDialog.thanksView;
        if (view3 != null) {
            view3.setVisibility(0);
            // The sparkle starts 400 ms after the thanks view appears.
            App.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RateDialog dialog = RateStarAnimateClickListener.this.rateDialog;
                    dialog.sparkleImage.setVisibility(0);
                    dialog.sparkleImage.animate().translationX(0.0f);
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat.setDuration(1200L);
                    // A repeat count of 1 plays the 1200 ms run twice, about 2.4 s in all.
                    ofFloat.setRepeatCount(1);
                    ofFloat.addUpdateListener(new SparkleUpdateListener(dialog));
                    ofFloat.addListener(new SparkleAnimatorListener(dialog));
                    ofFloat.start();
                }
            }, 400L);
        }
    }
}
