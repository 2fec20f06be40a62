/*
 * Adapts an AdMob banner to the shared BaseBannerUtils flow. load hands a BannerLoadTask, built
 * with this banner and code 0, to StatManager to run on the UI thread. adView holds the view that
 * BannerAdmobListener delivers. noRetry stops that listener from calling the loader again after a
 * failed load.
 */
package com.common.statistics.platform.banner;

import android.app.Activity;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseBannerUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.google.android.gms.ads.AdView;

import ads.tasks.BannerLoadTask;

public class BannerAdmob extends BaseBannerUtils {
    /**
     * Read by BannerAdmobListener.onAdLoaded. If it is null there, the callback receives null as
     * the view.
     */
    public AdView adView;

    public boolean noRetry;

    public BannerAdmob(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new BannerLoadTask(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base teardown, so a later onAdLoaded finds no view to reattach.
        adView = null;
    }
}
