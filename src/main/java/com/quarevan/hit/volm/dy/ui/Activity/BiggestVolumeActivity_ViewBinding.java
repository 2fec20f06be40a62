/*
 * Connects a BiggestVolumeActivity to its layout by assigning four required views to the
 * activity's fields and sending close-button clicks to onCloseListener. unbind reverses this by
 * nulling those fields and the close listener, so the views no longer reach the activity. Calling
 * unbind twice throws.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevan.hit.volm.dy.R;

public class BiggestVolumeActivity_ViewBinding implements Unbinder {
    public BiggestVolumeActivity target;
    public View viewClose;

    @UiThread
    public BiggestVolumeActivity_ViewBinding(final BiggestVolumeActivity biggestVolumeActivity, View view) {
        this.target = biggestVolumeActivity;
        biggestVolumeActivity.content = Utils.castView(Utils.findRequiredView(view, R.id.h7, "field 'content'"), R.id.h7, "field 'content'", RelativeLayout.class);
        View closeButton = Utils.findRequiredView(view, R.id.eg, "field 'btnClose' and method 'onCloseListener'");
        // The same view object serves both as the activity's btnClose field and, through
        // viewClose, as the holder of the listener that unbind detaches.
        biggestVolumeActivity.btnClose = Utils.castView(closeButton, R.id.eg, "field 'btnClose'", ImageView.class);
        this.viewClose = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                biggestVolumeActivity.onCloseListener();
            }
        });
        biggestVolumeActivity.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.y1, "field 'tvTitle'"), R.id.y1, "field 'tvTitle'", TextView.class);
        biggestVolumeActivity.tvTitle2 = Utils.castView(Utils.findRequiredView(view, R.id.y2, "field 'tvTitle2'"), R.id.y2, "field 'tvTitle2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BiggestVolumeActivity biggestVolumeActivity = this.target;
        // Clearing target first means a repeat call reaches the exception below instead of
        // touching fields that are already null.
        if (biggestVolumeActivity != null) {
            this.target = null;
            biggestVolumeActivity.content = null;
            biggestVolumeActivity.btnClose = null;
            biggestVolumeActivity.tvTitle = null;
            biggestVolumeActivity.tvTitle2 = null;
            // Removing the listener drops the anonymous class's reference to the activity, which
            // the view would otherwise keep.
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
