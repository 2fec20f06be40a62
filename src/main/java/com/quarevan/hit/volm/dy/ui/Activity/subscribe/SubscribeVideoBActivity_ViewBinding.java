/*
 * Binds five views of a SubscribeVideoBActivity layout into the activity's fields and nulls them
 * on unbind. It follows the same required-lookup and single-unbind rules as the
 * SubscribeVideoActivity binding. It adds buy_user_text and omits start_and1, start_and and
 * tvLimit.
 */
package com.quarevan.hit.volm.dy.ui.Activity.subscribe;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarevan.hit.volm.dy.R;

public class SubscribeVideoBActivity_ViewBinding implements Unbinder {
    public SubscribeVideoBActivity target;

    @UiThread
    public SubscribeVideoBActivity_ViewBinding(SubscribeVideoBActivity target, View source) {
        this.target = target;

        // If any id is missing from source or holds the wrong view class, construction throws at
        // that point, and fields assigned before it stay set.
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.rm, "field 'scrollView'"), R.id.rm,
                "field 'scrollView'", ScrollView.class);
        target.text_buynow = Utils.castView(Utils.findRequiredView(source, R.id.vc, "field 'text_buynow'"), R.id.vc,
                "field 'text_buynow'", TextView.class);
        target.buy_user_text = Utils.castView(Utils.findRequiredView(source, R.id.ga, "field 'buy_user_text'"),
                R.id.ga, "field 'buy_user_text'", TextView.class);
        target.btnBuyImageView = Utils.castView(Utils.findRequiredView(source, R.id.ed, "field 'btnBuyImageView'"),
                R.id.ed, "field 'btnBuyImageView'", ImageView.class);
        target.buy_page_enter = Utils.castView(Utils.findRequiredView(source, R.id.g9, "field 'buy_page_enter'"),
                R.id.g9, "field 'buy_page_enter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeVideoBActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any later unbind throw at the check above.
        this.target = null;

        target.scrollView = null;
        target.text_buynow = null;
        target.buy_user_text = null;
        target.btnBuyImageView = null;
        target.buy_page_enter = null;
    }
}
