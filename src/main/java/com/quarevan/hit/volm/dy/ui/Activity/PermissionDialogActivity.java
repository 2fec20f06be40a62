package com.quarevan.hit.volm.dy.ui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseActivity;

/**
 * Explains the permission the booster asks for before the system asks. Continue returns result
 * 4129 to the caller (which then makes the system request); close returns none.
 */
public class PermissionDialogActivity extends BaseActivity {
    public TextView btnClose;
    public Button btnContinue;
    public TextView tvTitle;
    public TextView tvTitle2;
    public RelativeLayout microphoneView;
    public ImageView permissionIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_dialog;
    }

    public void click(View view) {
        // Only the view with id eh sets 4129. Any other click finishes without setResult, so the
        // caller gets RESULT_CANCELED.
        if (view.getId() == R.id.eh) {
            setResult(4129);
        }
        finish();
    }
}
