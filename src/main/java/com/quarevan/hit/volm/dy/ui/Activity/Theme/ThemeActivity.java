package com.quarevan.hit.volm.dy.ui.Activity.Theme;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseActivity;
import com.quarevan.hit.volm.dy.ui.Fragment.SkinFragment;

/**
 * The skin screen's own activity: it shows SkinFragment, whose back button closes it.
 */
public class ThemeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public void initView() {
        // After recreation the fragment manager restores SkinFragment on its own. Adding only into
        // an empty container avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.theme_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.theme_content, new SkinFragment()).commit();
        }
    }
}
