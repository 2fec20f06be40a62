package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * Star 1 of the rating: sets the rating to 1, lights stars 1 to 1 and allows confirming.
 */
public class StarOneClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public StarOneClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Rating 1 lights only the first star. The shared work is in RateDialog.selectRating.
        RateDialog.selectRating(rateDialog, 1);
    }
}
