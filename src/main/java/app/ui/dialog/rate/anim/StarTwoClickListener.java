package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * Star 2 of the rating: sets the rating to 2, lights stars 1 to 2 and allows confirming.
 */
public class StarTwoClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public StarTwoClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Rating 2 lights the first two stars. The shared work is in RateDialog.selectRating.
        RateDialog.selectRating(rateDialog, 2);
    }
}
