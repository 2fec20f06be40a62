/*
 * Wraps a Mintegral new-interstitial handler. load posts an InterstitialLoadTask to the UI thread,
 * MintegralListener turns SDK events into request callbacks, and show plays the ad only when the
 * handler exists and reports ready.
 */
package com.common.statistics.platform.full;

import android.app.Activity;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import app.ads.task.InterstitialLoadTask;

/**
 * Mintegral全屏广告
 */
public class FullMintegral extends BaseFullUtils {

    /**
     * Mintegral广告控制器
     */
    public MBNewInterstitialHandler interstitialHandler;

    public FullMintegral(Activity activity, String senseName, String adid, AdsStatus ads, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, ads, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new InterstitialLoadTask(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only drops the reference, so any later show on this instance does nothing because of its
        // null check.
        interstitialHandler = null;
    }

    @Override
    public void show() {
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
    }

}
