/*
 * Receives Mintegral new-interstitial events for one FullMintegral. The ad counts as loaded only
 * at resource-load success, where it is reported through onAdLoadWithAdid or destroyed if the host
 * activity or ad is gone. Resource-load failure destroys the ad and asks the loader to load again
 * with the same request. Shows and clicks are cached through StatUploader and forwarded, and
 * closes are forwarded. Campaign-load success, end card, video complete, show failure and the
 * rewarded close make only L.log calls.
 */
package com.common.statistics.platform.full;

import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.common.statistics.utils.StatUploader;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import app.strings.StringDecryptor;

/**
 * Mintegral全屏广告监听器
 */
public final class MintegralListener implements NewInterstitialListener {

    /**
     * Each handler that reports or destroys goes through this ad's request, loader and adsStatus.
     */
    public final FullMintegral owner;

    public MintegralListener(FullMintegral owner) {
        this.owner = owner;
    }

    /**
     * 广告关闭时调用，附带奖励信息
     *
     * @param mBridgeIds 广告标识
     * @param rewardInfo 奖励信息
     */
    @Override
    public final void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // One of two messages is chosen by whether the ad was watched to the end.
        if (rewardInfo.isCompleteView()) {
            L.log(StringDecryptor.decrypt(-18866238252631L));
        } else {
            L.log(StringDecryptor.decrypt(-19192655767127L));
        }
        // The three status checks are separate ifs; a status matching none of the three constants
        // gives no further log.
        int closeAlertStatus = rewardInfo.getRewardAlertStatus();
        if (closeAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
            // 未弹出提示框
            L.log(StringDecryptor.decrypt(-19536253150807L));
        }
        if (closeAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
            // 用户点击继续观看
            L.log(StringDecryptor.decrypt(-19703756875351L));
        }
        if (closeAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
            // 用户点击关闭广告
            L.log(StringDecryptor.decrypt(-19931390142039L));
        }
    }

    /**
     * 视频广告播放完毕时调用
     *
     * @param mBridgeIds 广告标识
     */
    @Override
    public final void onVideoComplete(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-18724504331863L) + mBridgeIds);
    }

    /**
     * 广告资源加载失败时调用
     *
     * @param mBridgeIds 广告标识
     * @param s          错误信息
     */
    @Override
    public final void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        L.log(StringDecryptor.decrypt(-18106029041239L) + s);

        // This handler does not check destroyed first, so a failure after the ad was destroyed
        // still calls onDestroy and asks for a new load.
        owner.onDestroy();
        try {
            owner.loader.loadads(owner.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告资源加载成功时调用
     *
     * @param mBridgeIds 广告标识
     */
    @Override
    public final void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-17934230349399L) + mBridgeIds);
        // The ad is released instead of reported if the host activity was destroyed while the
        // resources loaded.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-18028719629911L));
        } else {
            // With no callback set, the loaded ad is neither reported nor destroyed.
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    /**
     * 广告播放出错调用
     *
     * @param mBridgeIds 广告标识
     * @param s          错误信息
     */
    @Override
    public final void onShowFail(MBridgeIds mBridgeIds, String s) {
        L.log(StringDecryptor.decrypt(-18514050934359L) + s);
    }

    /**
     * 广告展示时调用
     *
     * @param mBridgeIds 广告标识
     */
    @Override
    public final void onAdShow(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-18200518321751L) + mBridgeIds);

        // Each show is cached as an event with the loader's context and the platform name and type
        // from adsStatus, and only then forwarded as onAdShow.
        StatUploader.cacheEvent(owner.senseName,
                owner.loader.getContext(),
                StringDecryptor.decrypt(-18290712634967L),
                PlatformName.getName(owner.adsStatus.name),
                PlatformType.getName(owner.adsStatus.type),
                owner.adid);

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdShow(owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    /**
     * 广告关闭时调用
     *
     * @param mBridgeIds 广告标识
     * @param rewardInfo 奖励信息
     */
    @Override
    public final void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        L.log(StringDecryptor.decrypt(-18299302569559L) + rewardInfo.isCompleteView() + StringDecryptor.decrypt(-18479691195991L) + mBridgeIds);

        // There is no destroyed check, so the close is forwarded even for an ad already destroyed.
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    /**
     * 当加载广告成功时调用,即加载
     *
     * @param mBridgeIds 广告标识
     */
    @Override
    public final void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
        // Campaign load alone reports nothing; the ad is offered to the callback only once
        // onResourceLoadSuccess fires.
        L.log(StringDecryptor.decrypt(-17753841722967L) + mBridgeIds + StringDecryptor.decrypt(-17921345447511L) + Thread.currentThread());
    }

    /**
     * 点击广告时会触发此事件
     *
     * @param mBridgeIds 广告标识
     */
    @Override
    public final void onAdClicked(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-18634310018647L));

        // As with shows, the click is cached before it is forwarded, and the caching does not
        // depend on a callback being set.
        StatUploader.cacheEvent(owner.senseName,
                owner.loader.getContext(),
                StringDecryptor.decrypt(-18715914397271L),
                PlatformName.getName(owner.adsStatus.name),
                PlatformType.getName(owner.adsStatus.type),
                owner.adid);

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    /**
     * 结束卡片展示时调用
     *
     * @param mBridgeIds 广告标识
     */
    @Override
    public final void onEndcardShow(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-20150433474135L) + mBridgeIds);
    }

}
