/*
 * Connects an AboutActivity to its inflated layout. The constructor looks up each required view by
 * id, stores the version label on the activity, and sends clicks on four views to the activity's
 * handler methods. The clickable views are kept in fields so that unbind can detach their
 * listeners later. The constructor runs on the UI thread once the layout exists, and unbind may be
 * called only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released, so a second unbind throws.
     */
    public AboutActivity target;
    public View viewBack;
    public View viewPrivacyPolicy;
    public View viewTermsOfUse;
    public View viewAbout;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not a TextView, so a layout change fails at bind time rather than later.
        aboutActivity.appVersion = Utils.castView(Utils.findRequiredView(view, R.id.cw, "field 'appVersion'"), R.id.cw, "field 'appVersion'", TextView.class);
        View backButton = Utils.findRequiredView(view, R.id.e_, "field 'btnBack' and method 'onBackListener'");
        // The back button is cast only to check its type; the result is not stored on the
        // activity.
        Utils.castView(backButton, R.id.e_, "field 'btnBack'", ImageView.class);
        this.viewBack = backButton;
        // ButterKnife's debouncing listener drops a click that follows another debounced click
        // before the next main-thread pass, so a fast double tap reaches onBackListener once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onBackListener();
            }
        });
        // The content layout is looked up only to confirm that it exists with the right type;
        // nothing keeps a reference to it.
        Utils.castView(Utils.findRequiredView(view, R.id.h7, "field 'content'"), R.id.h7, "field 'content'", RelativeLayout.class);
        View privacyPolicyButton = Utils.findRequiredView(view, R.id.f4, "method 'onPrivacyPolicyListener'");
        this.viewPrivacyPolicy = privacyPolicyButton;
        privacyPolicyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onPrivacyPolicyListener();
            }
        });
        View termsOfUseButton = Utils.findRequiredView(view, R.id.fh, "method 'onTermsOfUseListener'");
        this.viewTermsOfUse = termsOfUseButton;
        termsOfUseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onTermsOfUseListener();
            }
        });
        View aboutButton = Utils.findRequiredView(view, R.id.a_, "method 'onAboutListener'");
        this.viewAbout = aboutButton;
        aboutButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutActivity.onAboutListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity aboutActivity = this.target;
        if (aboutActivity != null) {
            this.target = null;
            aboutActivity.appVersion = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewPrivacyPolicy.setOnClickListener(null);
            this.viewPrivacyPolicy = null;
            this.viewTermsOfUse.setOnClickListener(null);
            this.viewTermsOfUse = null;
            this.viewAbout.setOnClickListener(null);
            this.viewAbout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
