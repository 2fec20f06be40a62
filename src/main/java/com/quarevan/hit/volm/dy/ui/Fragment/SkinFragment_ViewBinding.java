/*
 * Binds a SkinFragment's scroll container and back button. A click on the button calls finish on
 * whatever the fragment's getLifecycleActivity() returns. The binding keeps the button view so
 * unbind can remove its listener after nulling the fragment's fields, and unbind throws if called
 * twice.
 */
package com.quarevan.hit.volm.dy.ui.Fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.quarevan.hit.volm.dy.R;

public class SkinFragment_ViewBinding implements Unbinder {
    public SkinFragment target;

    public View btnSkinBackView;

    @UiThread
    public SkinFragment_ViewBinding(final SkinFragment target, View source) {
        this.target = target;

        // bgLayout must be a NestedScrollView, and castView throws if the view at this id is
        // another class.
        target.bgLayout = Utils.castView(Utils.findRequiredView(source, R.id.dp, "field 'bgLayout'"), R.id.dp,
                "field 'bgLayout'", NestedScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fe, "field 'btnSkinBack' and method 'OnClick'");
        target.btnSkinBack = Utils.castView(view, R.id.fe, "field 'btnSkinBack'", ImageView.class);
        btnSkinBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back button closes the hosting activity
                if (v.getId() == R.id.fe) {
                    // getLifecycleActivity() must return non-null when the click arrives, or this
                    // line throws NullPointerException.
                    target.getLifecycleActivity().finish();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SkinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgLayout = null;
        target.btnSkinBack = null;

        // Removing the listener drops the anonymous class's captured reference to target.
        btnSkinBackView.setOnClickListener(null);
        btnSkinBackView = null;
    }
}
