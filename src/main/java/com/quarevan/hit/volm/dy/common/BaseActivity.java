/*
 * Subclasses give a layout id and fill whichever empty hooks they need, as MainActivity does with
 * initView and initListener; permission results reach onPermissionResult with only the request
 * code.
 */
package com.quarevan.hit.volm.dy.common;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds its views and then runs the init hooks in order.
 */
public abstract class BaseActivity extends FragmentActivity {
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void initSplash() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void onPermissionResult(int requestCode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set just above, since ButterKnife looks the views up in
        // it.
        unbinder = ButterKnife.bind(this);
        initSplash();
        // initView runs before initListener, so listeners can rely on views and fragments set up
        // there.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
