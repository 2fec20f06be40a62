package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * Star 4 of the rating: sets the rating to 4, lights stars 1 to 4 and allows confirming.
 */
public class StarFourClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public StarFourClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Rating 4 lights stars one to four. The shared work is in RateDialog.selectRating.
        RateDialog.selectRating(rateDialog, 4);
    }
}
