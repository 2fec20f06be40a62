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
 * The second subscription page: as {@link SubscribeVideoActivity}, but its buy buttons launch
 * the purchase of the second subscription.
 */
public class SubscribeVideoBActivity extends BaseActivity {
    public ScrollView scrollView;
    public TextView text_buynow;
    public TextView buy_user_text;
    public ImageView btnBuyImageView;
    public TextView buy_page_enter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_video_b;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        BillingUtils.startBilling(getClass().getSimpleName(), null, this, null, new Action0() {
            @Override
            public void call() {
                BillingUtils.finishPurchase(SubscribeVideoBActivity.this);
            }
        });
    }

    @Override
    public void initListener() {
        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingUtils.launchPurchaseAlt(SubscribeVideoBActivity.this);
            }
        };
        btnBuyImageView.setOnClickListener(buy);
        text_buynow.setOnClickListener(buy);
        buy_page_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingUtils.finishPurchase(SubscribeVideoBActivity.this);
            }
        });
    }

    @Override
    public void onPermissionResult(int requestCode) {
    }
}
