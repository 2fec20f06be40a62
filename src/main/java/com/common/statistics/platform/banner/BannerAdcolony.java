/*
 * Adapts an AdColony banner to the shared BaseBannerUtils flow. load hands an OooO0O0_2 runnable,
 * built with this banner and code 1, to StatManager to run on the UI thread.
 * BannerAdcolonyListener reads and sets the shown flag.
 */
package com.common.statistics.platform.banner;

import android.app.Activity;

import androidx.appcompat.app.OooO0O0_2;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseBannerUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;

public class BannerAdcolony extends BaseBannerUtils {
    /**
     * Set on the first onShow from BannerAdcolonyListener. Once it is true, a no-fill no longer
     * asks the loader to retry, and later shows are not reported again.
     */
    public boolean shown;

    public BannerAdcolony(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new OooO0O0_2(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
