/*
 * Sizes the window to fill the screen and finishes during onCreate, so the activity closes right
 * after opening; onDestroy releases an ad loader if one was set.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import shared.common.app.data.local.prefs.LogConfig;
import shared.ads.provider.full.AdLoader;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class VerizonFullActivity extends Activity {
    public AdLoader adLoader = null;

    @Override
    public void onCreate(Bundle bundle) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onCreate(bundle);
        finish();
    }

    @Override
    public void onDestroy() {
        // Any exception from destroy is caught so that super.onDestroy still runs.
        try {
            AdLoader loader = this.adLoader;
            if (loader != null) {
                loader.destroy();
            }
        } catch (Exception e) {
            int i = LogConfig.level;
        }
        super.onDestroy();
    }
}
