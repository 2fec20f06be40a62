/*
 * Wraps an IronSource interstitial as a BaseFullUtils. load posts an IronSourceLoadRunnable to the
 * UI thread through StatManager. show plays the interstitial only once the IronSource SDK reports
 * one ready. onDestroy also unregisters the impression listener. Load results arrive in
 * IronSourceListener, which either reports this ad to the request callback or destroys it and asks
 * the loader for another.
 */
package com.common.statistics.platform.full;

import android.app.Activity;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.ironsource.mediationsdk.IronSource;

import app.ads.task.IronSourceImpressionListener;
import app.ads.task.IronSourceLoadRunnable;

/**
 * Ironsource全屏广告
 */
public class FullIronSource extends BaseFullUtils {

    /**
     * Not assigned in this class; onDestroy removes it from IronSource only when it is non-null.
     */
    public IronSourceImpressionListener impressionListener;

    public FullIronSource(Activity activity, String senseName, String adid, AdsStatus ads, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, ads, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new IronSourceLoadRunnable(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (impressionListener != null) {
            try {
                // Caught so a failure here cannot escape after super.onDestroy has already run.
                IronSource.removeImpressionDataListener(impressionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(adid);
        }
    }

}
