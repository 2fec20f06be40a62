package com.quarevan.hit.volm.dy.ui.Activity.subscribe;

import android.widget.TextView;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.util.BillingUtils;

/**
 * The second subscription page: as {@link SubscribeVideoActivity}, but its buy buttons launch
 * the purchase of the second subscription.
 */
public class SubscribeVideoBActivity extends SubscribeVideoActivity {
    public TextView buy_user_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_video_b;
    }

    /**
     * Only this method and the layout differ. Billing start and all listeners come from
     * SubscribeVideoActivity.
     */
    @Override
    protected void buy() {
        BillingUtils.launchPurchaseAlt(this);
    }
}
