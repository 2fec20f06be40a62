package app.ui.dialog.rate.anim;

import android.view.View;

/**
 * "Need help?": turns the dialog to its support page, which offers to send feedback.
 */
public class SupportClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public SupportClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // The pages swap inside the same dialog, and nothing here switches back to the rating
        // page.
        rateDialog.rateContentView.setVisibility(View.GONE);
        rateDialog.secondaryView.setVisibility(View.VISIBLE);
    }
}
