/*
 * A plain notice screen whose layout holds two title texts and a close button; closing finishes
 * the activity and returns to whatever opened it.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseActivity;

/**
 * The biggest-volume notice: two titles and a close button that finishes it.
 */
public class BiggestVolumeActivity extends BaseActivity {
    public RelativeLayout content;
    public ImageView btnClose;
    public TextView tvTitle;
    public TextView tvTitle2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_biggest_volume;
    }

    public void onCloseListener() {
        finish();
    }
}
