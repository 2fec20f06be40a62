/*
 * Wraps an AppLovin MAX interstitial. load posts an o0ooOOo_2 runnable, built with this and 1, to
 * the UI thread. MaxListener handles load, close and click events. show plays the ad when MAX says
 * it is ready. The static pendingAds map, keyed by ad unit id, holds instances whose ad loaded
 * while still wanted; an entry for adid makes onDestroy keep interstitialAd alive.
 */
package com.common.statistics.platform.full;

import android.app.Activity;

import androidx.appcompat.widget.o0ooOOo_2;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;

import java.util.HashMap;

/**
 * Max全屏广告
 */
public class FullMax extends BaseFullUtils {

    public MaxInterstitialAd interstitialAd;

    /**
     * MaxListener subtracts this from the load time to bucket the load duration in whole seconds.
     */
    public long loadStartTime;

    public FullMax(Activity activity, String senseName, String adid, AdsStatus ads, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, ads, loader, request);
    }

    /**
     * Shared by every FullMax and keyed by adid, so two instances with the same adid share one
     * entry; MaxListener.onAdHidden removes it.
     */
    public static final HashMap pendingAds = new HashMap();

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new o0ooOOo_2(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //广告拿来展示的，不释放资源
        if (pendingAds.get(adid) == null) {
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        }
    }

    @Override
    public void show() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            try {
                if (activity != null) {
                    // The host activity's simple class name is passed as the placement string.
                    interstitialAd.showAd(activity.getClass().getSimpleName());
                } else {
                    interstitialAd.showAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
