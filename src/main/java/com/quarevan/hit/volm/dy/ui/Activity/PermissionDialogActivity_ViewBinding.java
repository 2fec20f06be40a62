/*
 * Connects a PermissionDialogActivity to its layout. Six required views are assigned to the
 * activity's fields, and both the close and continue buttons forward their clicks to the single
 * click(View) method, which must tell them apart by the View it receives. unbind nulls every
 * assigned field, detaches both listeners, and throws if the bindings were already cleared.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarevan.hit.volm.dy.R;

public class PermissionDialogActivity_ViewBinding implements Unbinder {
    public PermissionDialogActivity target;
    public View viewClose;
    public View viewContinue;

    @UiThread
    public PermissionDialogActivity_ViewBinding(final PermissionDialogActivity permissionDialogActivity, View view) {
        this.target = permissionDialogActivity;
        View closeButton = Utils.findRequiredView(view, R.id.eg, "field 'btnClose' and method 'click'");
        // btnClose is cast to TextView, while btnContinue below is a Button; the layout must match
        // these types or castView throws at bind time.
        permissionDialogActivity.btnClose = Utils.castView(closeButton, R.id.eg, "field 'btnClose'", TextView.class);
        this.viewClose = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, which is this close button.
                permissionDialogActivity.click(v);
            }
        });
        View continueButton = Utils.findRequiredView(view, R.id.eh, "field 'btnContinue' and method 'click'");
        permissionDialogActivity.btnContinue = Utils.castView(continueButton, R.id.eh, "field 'btnContinue'", Button.class);
        this.viewContinue = continueButton;
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the continue button, so click can compare v against btnContinue or its id
                // to choose the action.
                permissionDialogActivity.click(v);
            }
        });
        permissionDialogActivity.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.y1, "field 'tvTitle'"), R.id.y1, "field 'tvTitle'", TextView.class);
        permissionDialogActivity.tvTitle2 = Utils.castView(Utils.findRequiredView(view, R.id.y2, "field 'tvTitle2'"), R.id.y2, "field 'tvTitle2'", TextView.class);
        // All of the remaining lookups are required; a layout missing any of these ids makes the
        // constructor throw before binding completes.
        permissionDialogActivity.microphoneView = Utils.castView(Utils.findRequiredView(view, R.id.mw, "field 'microphoneView'"), R.id.mw, "field 'microphoneView'", RelativeLayout.class);
        permissionDialogActivity.permissionIcon = Utils.castView(Utils.findRequiredView(view, R.id.pt, "field 'permissionIcon'"), R.id.pt, "field 'permissionIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionDialogActivity permissionDialogActivity = this.target;
        // A null target means unbind already ran; this check turns a second call into an
        // IllegalStateException rather than a NullPointerException on the cleared view fields.
        if (permissionDialogActivity != null) {
            this.target = null;
            permissionDialogActivity.btnClose = null;
            permissionDialogActivity.btnContinue = null;
            permissionDialogActivity.tvTitle = null;
            permissionDialogActivity.tvTitle2 = null;
            permissionDialogActivity.microphoneView = null;
            permissionDialogActivity.permissionIcon = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            this.viewContinue.setOnClickListener(null);
            this.viewContinue = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
