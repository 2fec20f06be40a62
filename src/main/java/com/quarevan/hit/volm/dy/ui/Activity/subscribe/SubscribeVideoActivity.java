package com.quarevan.hit.volm.dy.ui.Activity.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.statistics.utils.action.Action0;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseActivity;
import com.quarevan.hit.volm.dy.util.BillingUtils;

/**
 * The subscription page: opening it starts billing, its buy buttons launch the purchase of the
 * first subscription, and the result dialog shows once Play confirms it (or when the user asks
 * through buy_page_enter).
 */
public class SubscribeVideoActivity extends BaseActivity {
    public ScrollView scrollView;
    public TextView text_buynow;
    public TextView buy_page_enter;
    public ImageView btnBuyImageView;
    public TextView start_and1;
    public TextView start_and;
    public TextView tvLimit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_video;
    }

    @Override
    public void initData() {
        // The tag is the runtime simple name, so SubscribeVideoBActivity passes its own. The
        // action given last ends in finishPurchase, the same call buy_page_enter makes.
        BillingUtils.startBilling(getClass().getSimpleName(), null, this, null, new Action0() {
            @Override
            public void call() {
                BillingUtils.finishPurchase(SubscribeVideoActivity.this);
            }
        });
    }

    @Override
    public void initListener() {
        // The image and text buy buttons share one listener that calls buy(). Subclasses override
        // buy() and keep this wiring.
        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        };
        btnBuyImageView.setOnClickListener(buy);
        text_buynow.setOnClickListener(buy);
        buy_page_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingUtils.finishPurchase(SubscribeVideoActivity.this);
            }
        });
    }

    /** Launches the purchase this page sells. */
    protected void buy() {
        BillingUtils.launchPurchase(this);
    }
}
