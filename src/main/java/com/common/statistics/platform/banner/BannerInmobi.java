/*
 * Adapts an InMobi banner to the shared BaseBannerUtils flow. load hands an AdLoadTask, built with
 * this banner and code 0, to StatManager for the UI thread. BannerInmobiInitListener calls load
 * once the SDK is initialised. BannerInmobiListener sets shown at the first impression and calls
 * onDestroy on failed or stale loads.
 */
package com.common.statistics.platform.banner;

import android.app.Activity;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseBannerUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.inmobi.ads.InMobiBanner;

import ads.tasks.AdLoadTask;

public class BannerInmobi extends BaseBannerUtils {
    public boolean shown;
    public InMobiBanner banner;

    public BannerInmobi(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdLoadTask(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run more than once, since the listener calls it on both
        // failed and discarded loads.
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        // Also called by the listener on a delivered load. Here it stops any pending timeout once
        // the banner is torn down.
        cancelTimeout();
    }
}
