package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * Star 3 of the rating: sets the rating to 3, lights stars 1 to 3 and allows confirming.
 */
public class StarThreeClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public StarThreeClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Rating 3 lights stars one to three. The shared work is in RateDialog.selectRating.
        RateDialog.selectRating(rateDialog, 3);
    }
}
