/*
 * Connects a SplashActivity to its layout. Only the animation view is stored on the activity; the
 * name label and content layout are looked up just to confirm that they exist with the expected
 * types. unbind clears that one field and throws if it is called a second time.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quarevan.hit.volm.dy.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        this.target = splashActivity;
        splashActivity.splashAnimation = Utils.castView(Utils.findRequiredView(view, R.id.mm, "field 'splashAnimation'"), R.id.mm, "field 'splashAnimation'", LottieAnimationView.class);
        // The cast result is discarded, so a missing or mistyped tvName still fails binding even
        // though no activity field receives it.
        Utils.castView(Utils.findRequiredView(view, R.id.xp, "field 'tvName'"), R.id.xp, "field 'tvName'", TextView.class);
        Utils.castView(Utils.findRequiredView(view, R.id.h7, "field 'content'"), R.id.h7, "field 'content'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity splashActivity = this.target;
        if (splashActivity != null) {
            this.target = null;
            splashActivity.splashAnimation = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
