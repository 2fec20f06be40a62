/*
 * Looks up seven views in a SubscribeVideoActivity layout and stores them in the activity's
 * fields, then nulls those fields again in unbind. Every lookup is required, so the constructor
 * must run after source holds the inflated layout. unbind can be called only once.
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

public class SubscribeVideoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    public SubscribeVideoActivity target;

    @UiThread
    public SubscribeVideoActivity_ViewBinding(SubscribeVideoActivity target, View source) {
        this.target = target;

        // If an id is absent from source, findRequiredView throws an exception naming the field.
        // castView also throws if the view is not the expected class, so a layout mismatch fails
        // here rather than as a later null.
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.rm, "field 'scrollView'"), R.id.rm,
                "field 'scrollView'", ScrollView.class);
        target.text_buynow = Utils.castView(Utils.findRequiredView(source, R.id.vc, "field 'text_buynow'"), R.id.vc,
                "field 'text_buynow'", TextView.class);
        target.buy_page_enter = Utils.castView(Utils.findRequiredView(source, R.id.g9, "field 'buy_page_enter'"),
                R.id.g9, "field 'buy_page_enter'", TextView.class);
        target.btnBuyImageView = Utils.castView(Utils.findRequiredView(source, R.id.ed, "field 'btnBuyImageView'"),
                R.id.ed, "field 'btnBuyImageView'", ImageView.class);
        target.start_and1 = Utils.castView(Utils.findRequiredView(source, R.id.tr, "field 'start_and1'"), R.id.tr,
                "field 'start_and1'", TextView.class);
        target.start_and = Utils.castView(Utils.findRequiredView(source, R.id.tq, "field 'start_and'"), R.id.tq,
                "field 'start_and'", TextView.class);
        target.tvLimit = Utils.castView(Utils.findRequiredView(source, R.id.xm, "field 'tvLimit'"), R.id.xm,
                "field 'tvLimit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeVideoActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views so they can be
        // collected along with the layout.
        target.scrollView = null;
        target.text_buynow = null;
        target.buy_page_enter = null;
        target.btnBuyImageView = null;
        target.start_and1 = null;
        target.start_and = null;
        target.tvLimit = null;
    }
}
