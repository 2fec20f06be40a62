package app.ui.dialog.rate.anim;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarevan.hit.volm.dy.R;

/**
 * "Send feedback": opens a mail to write it in (when a mail app is there) and closes the dialog.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public FeedbackClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // A mailto: with no address leaves the recipient to the user. Only mail apps answer
            // ACTION_SENDTO.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, view.getContext().getString(R.string.app_name));
            // With no mail app this throws, and the exception is caught so the dialog still closes
            // below.
            rateDialog.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rateDialog.dismiss();
    }
}
