/*
 * Receives IronSource interstitial events for one FullIronSource and turns them into calls on its
 * request's callback. A failed load destroys the ad and asks the loader to load again with the
 * same request. A ready ad is reported through onAdLoadWithAdid unless the host activity is gone.
 * Closes and clicks are forwarded, with each click also cached through StatUploader. Open,
 * show-success and show-failure events make only an L.log call.
 */
package com.common.statistics.platform.full;

import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.common.statistics.utils.StatUploader;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.strings.StringDecryptor;

/**
 * IronSource全屏广告监听器
 */
public final class IronSourceListener implements InterstitialListener {

    /**
     * Every handler reads this ad's destroyed flag, activity, request, adsStatus, senseName and
     * adid.
     */
    public final FullIronSource owner;

    public IronSourceListener(FullIronSource owner) {
        this.owner = owner;
    }

    /**
     * 此方法在广告加载失败时被调用。
     *
     * @param error 对象包含错误代码和描述
     */
    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
        L.log(StringDecryptor.decrypt(-25119710635607L) + error.getErrorMessage());
        FullIronSource fullAd = owner;
        // An ad already destroyed ignores the failure, so the fallback load below runs only for an
        // ad still in use.
        if (fullAd.destroyed) {
            return;
        }
        // The ad is destroyed before the loader is asked for the next one with the same request.
        fullAd.onDestroy();
        try {
            // Exceptions from the fallback load are caught so the SDK callback returns normally.
            fullAd.loader.loadads(fullAd.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在广告准备好进行展示时，此方法将被调用。
     */
    @Override
    public final void onInterstitialAdReady() {
        L.log(StringDecryptor.decrypt(-24776113251927L));
        FullIronSource fullAd = owner;
        if (fullAd.destroyed) {
            return;
        }
        L.log(StringDecryptor.decrypt(-24943616976471L));
        // Here only the host activity can have changed since the check above; if it is destroyed,
        // the ad is released instead of reported.
        if (fullAd.activity.isDestroyed() || fullAd.destroyed) {
            fullAd.onDestroy();
            L.log(StringDecryptor.decrypt(-25038106256983L));
        } else {
            // With no callback set, a ready ad is neither reported nor destroyed.
            if (fullAd.request.getAdsCallback() != null) {
                fullAd.request.getAdsCallback().onAdLoadWithAdid(fullAd, null, fullAd.adsStatus, fullAd.senseName, fullAd.adid);
            }
        }
    }

    /**
     * 此方法在广告打开时被调用。（广告覆盖整个屏幕）
     */
    @Override
    public final void onInterstitialAdOpened() {
        L.log(StringDecryptor.decrypt(-25218494883415L));
    }

    /**
     * 当广告关闭并在广告消失时被调用
     */
    @Override
    public final void onInterstitialAdClosed() {
        L.log(StringDecryptor.decrypt(-25390293575255L));
        FullIronSource fullAd = owner;
        // Closes of a destroyed ad are not forwarded.
        if (fullAd.destroyed) {
            return;
        }
        if (fullAd.request.getAdsCallback() != null) {
            fullAd.request.getAdsCallback().onAdClose(fullAd, fullAd.adsStatus, fullAd.senseName, fullAd.adid);
        }
    }

    /**
     * 广告展示失败时调用此方法。
     */
    @Override
    public final void onInterstitialAdShowFailed(IronSourceError iError) {
        L.log(StringDecryptor.decrypt(-25763955730007L));
    }

    /**
     * 广告展示成功时调用此方法。
     */
    @Override
    public final void onInterstitialAdShowSucceeded() {
        L.log(StringDecryptor.decrypt(-25562092267095L));
    }

    /**
     * 当用户点击广告时，将调用此方法
     */
    @Override
    public final void onInterstitialAdClicked() {
        L.log(StringDecryptor.decrypt(-25952934291031L));
        FullIronSource fullAd = owner;
        if (fullAd.destroyed) {
            return;
        }

        // The click is cached with the host activity as context, and the platform name and type
        // are looked up from adsStatus.name and adsStatus.type.
        StatUploader.cacheEvent(fullAd.senseName,
                fullAd.activity,
                StringDecryptor.decrypt(-26038833636951L),
                PlatformName.getName(fullAd.adsStatus.name),
                PlatformType.getName(fullAd.adsStatus.type),
                fullAd.adid);
        // The click is cached even when no callback is set; only the forwarding depends on it.
        if (fullAd.request.getAdsCallback() != null) {
            fullAd.request.getAdsCallback().onAdClicked(fullAd.adsStatus, fullAd.senseName, fullAd.adid);
        }
    }

}
