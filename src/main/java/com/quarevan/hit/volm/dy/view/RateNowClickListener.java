package com.quarevan.hit.volm.dy.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.common.statistics.utils.SharedPreferencesUtil;

import app.ui.dialog.rate.anim.RateDialog;
import strings.codec.lookup.StringDecoder;

/**
 * "Rate now" on the store page of the rating dialog: opens the app's store page, remembers that
 * the user rated (RateDialog.hasRated) and closes the dialog.
 */
public class RateNowClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    public RateNowClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        // Where no store app can open the link, the failure is only logged. The rated flag is
        // still saved and the dialog still closes.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.getContext().getPackageName()));
            // Opens the store in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateDialog.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferencesUtil.get(StringDecoder.decode(499)).saveBoolean(StringDecoder.decode(500), true);
        rateDialog.dismiss();
    }
}
