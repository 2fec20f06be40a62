/*
 * Receives AppLovin MAX interstitial events for one FullMax. On load it stamps loadedTime,
 * registers the ad in FullMax.pendingAds if still wanted, and saves a load log and a duration
 * bucket through the statistics API. It then reports the ad to the request callback or destroys
 * it. A failed load destroys the MAX ad and asks the loader for another. A hide destroys the ad,
 * reports the close and removes the pendingAds entry.
 */
package com.common.statistics.platform.full;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.common.statistics.api.StatManager;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.common.statistics.utils.StatUploader;

import app.strings.StringDecryptor;

/**
 * MAX全屏广告监听器
 */
public final class MaxListener implements MaxAdListener {

    /**
     * Every handler reads and changes this ad's interstitialAd, flags and request.
     */
    public final FullMax owner;

    public MaxListener(FullMax owner) {
        this.owner = owner;
    }

    /**
     * 广告被加载
     *
     * @param ad 已加载的广告
     */
    @Override
    public final void onAdLoaded(final MaxAd ad) {
        L.log(StringDecryptor.decrypt(-23646536853079L) + ad.toString());

        // Stamped before any check, so loadedTime changes even for an ad that is then destroyed
        // below.
        owner.loadedTime = System.currentTimeMillis();
        //放入检测map
        // Only a load that is still wanted is kept here, so a late one is released by onDestroy below.
        if (!owner.activity.isDestroyed() && !owner.destroyed) {
            FullMax.pendingAds.put(owner.adid, owner);
        }

        // The plain load log is saved before the duration bucket, for every load including
        // unwanted ones.
        StatManager.getInstance().getStatisticsApi().saveLog(
                StringDecryptor.decrypt(-23715256329815L)
                , owner.senseName
                , StringDecryptor.decrypt(-23741026133591L)
        );
        // Integer division truncates to whole seconds: a load that took 2,600 ms gives 2 and takes
        // the loadTime < 3 branch.
        long loadTime = (System.currentTimeMillis() - owner.loadStartTime) / 1000;
        // The buckets are under 1 s, 1 s, 2 s, 3 s, 4 s, 5 to 9 s, and 10 s or more; each saves
        // its own pair of strings under the same senseName.
        if (loadTime < 1) {
            //统计加载耗时
            StatManager.getInstance().getStatisticsApi().saveLog(
                    StringDecryptor.decrypt(-23792565741143L)
                    , owner.senseName
                    , StringDecryptor.decrypt(-23818335544919L)
            );
        } else if (loadTime < 2) {
            //统计加载耗时
            StatManager.getInstance().getStatisticsApi().saveLog(
                    StringDecryptor.decrypt(-23878465087063L)
                    , owner.senseName
                    , StringDecryptor.decrypt(-23904234890839L)
            );
        } else if (loadTime < 3) {
            //统计加载耗时
            StatManager.getInstance().getStatisticsApi().saveLog(
                    StringDecryptor.decrypt(-23964364432983L)
                    , owner.senseName
                    , StringDecryptor.decrypt(-23990134236759L)
            );
        } else if (loadTime < 4) {
            //统计加载耗时
            StatManager.getInstance().getStatisticsApi().saveLog(
                    StringDecryptor.decrypt(-24050263778903L)
                    , owner.senseName
                    , StringDecryptor.decrypt(-24076033582679L)
            );
        } else if (loadTime < 5) {
            //统计加载耗时
            StatManager.getInstance().getStatisticsApi().saveLog(
                    StringDecryptor.decrypt(-24136163124823L)
                    , owner.senseName
                    , StringDecryptor.decrypt(-24161932928599L)
            );
        } else if (loadTime < 10) {
            //统计加载耗时
            StatManager.getInstance().getStatisticsApi().saveLog(
                    StringDecryptor.decrypt(-24222062470743L)
                    , owner.senseName
                    , StringDecryptor.decrypt(-24247832274519L)
            );
        } else {
            //统计加载耗时
            StatManager.getInstance().getStatisticsApi().saveLog(
                    StringDecryptor.decrypt(-24312256783959L)
                    , owner.senseName
                    , StringDecryptor.decrypt(-24338026587735L)
            );
        }


        // pendingAds.put was skipped in this case, so unless another instance registered the same
        // adid, onDestroy finds no entry and destroys the MAX ad.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-24411041031767L));
        } else {
            // With no callback set, the loaded ad stays registered in pendingAds but is never
            // reported.
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    /**
     * 广告加载失败时调用
     *
     * @param error 例如。没有填充
     */
    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        L.log(StringDecryptor.decrypt(-24630084363863L) + error.getMessage());

        // The MAX ad is released before the destroyed check, so even an ad already destroyed gives
        // up its interstitialAd here.
        if (owner.interstitialAd != null) {
            owner.interstitialAd.destroy();
            owner.interstitialAd = null;
        }

        if (owner.destroyed) {
            return;
        }
        // The ad is destroyed before the loader is asked again with the same request, and
        // exceptions from that load are caught and printed.
        owner.onDestroy();
        try {
            owner.loader.loadads(owner.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告显示时
     *
     * @param ad 显示的广告
     */
    @Override
    public final void onAdDisplayed(final MaxAd ad) {
    }

    /**
     * 当广告显示失败时调用此方法。
     *
     * @param error 对象包含错误代码和描述
     * @param ad    展示失败的广告
     */
    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        L.log(StringDecryptor.decrypt(-24698803840599L) + error.getMessage());
    }

    /**
     * 当广告隐藏时（移除后）。
     *
     * @param ad 被隐藏的广告
     */
    @Override
    public final void onAdHidden(final MaxAd ad) {
        L.log(StringDecryptor.decrypt(-24462580639319L));
        // The ad is destroyed before the close is reported, so during onAdClose interstitialAd is
        // already null and show on this instance does nothing.
        if (owner.interstitialAd != null) {
            owner.interstitialAd.destroy();
            owner.interstitialAd = null;
        }

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
        // Removed after the callback, so a later onDestroy on any instance with this adid destroys
        // its ad again instead of keeping it.
        FullMax.pendingAds.remove(owner.adid);
    }

    /**
     * 当广告被点击时
     *
     * @param ad 被点击的广告
     */
    @Override
    public final void onAdClicked(final MaxAd ad) {
        L.log(StringDecryptor.decrypt(-24552774952535L) + ad.toString());

        // The click is cached with the loader's context, and the mediated network's name is
        // appended to the platform name after a separator string.
        StatUploader.cacheEvent(owner.senseName,
                owner.loader.getContext(),
                StringDecryptor.decrypt(-24612904494679L),
                PlatformName.getName(owner.adsStatus.name) + StringDecryptor.decrypt(-24621494429271L) + ad.getNetworkName(),
                PlatformType.getName(owner.adsStatus.type),
                owner.adid);

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
    }

}
