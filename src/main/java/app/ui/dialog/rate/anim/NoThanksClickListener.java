/*
 * Closes the rating dialog on a tap of its decline button and does nothing else.
 */
package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * "No thanks": closes the rating dialog.
 */
public class NoThanksClickListener implements View.OnClickListener {
    /**
     * The dialog to close, fixed at construction.
     */
    public final RateDialog rateDialog;

    public NoThanksClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        rateDialog.dismiss();
    }
}
