package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * Star 5 of the rating: sets the rating to 5, lights stars 1 to 5 and allows confirming.
 */
public class StarFiveClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public StarFiveClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Rating 5 lights all five stars. The shared work is done in RateDialog.selectRating.
        RateDialog.selectRating(rateDialog, 5);
    }
}
