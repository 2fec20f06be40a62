package com.quarevan.hit.volm.dy;

import com.quarevan.hit.volm.dy.common.BaseActivity;

/**
 * The main screen.
 */
public class MainActivity extends BaseActivity {
    public static MainActivity current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        current = this;
    }




    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
