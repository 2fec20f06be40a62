package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * "Not now" on the store page: closes the rating dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public CancelClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses the dialog; no rating or choice is stored here.
        rateDialog.dismiss();
    }
}
