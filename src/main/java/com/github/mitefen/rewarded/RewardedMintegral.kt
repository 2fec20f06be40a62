/*
 * Loads, shows and tracks a Mintegral rewarded video for one ad unit, and reports the results to
 * the PlatformRequest that started it. load builds the SDK handler on the UI thread and attaches a
 * RewardVideoCallback. That callback's methods later set the inherited load flags, notify
 * request.listener and, when a load fails, hand the request back to the AdLoader through dispatch.
 * show does nothing until load has produced a handler that reports it is ready. The show and click
 * callbacks record analytics and cached stat events only when AdConfig holds an adapter.
 */
package com.github.mitefen.rewarded

import android.app.Activity
import ads.AdLoader
import analytics.AnalyticsEventLogger
import com.quarevan.hit.volm.dy.App
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest
import com.github.middleware.utils.DeviceInfoUtils
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import config.AdConfig
import app.strings.StringLookup2

/**
 * The constructor values go straight to the base class, and the callbacks read them back as
 * activity, page, adid, adsStatus, loader and request.
 */
class RewardedMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader,
    request: PlatformRequest
) :
    BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {

    /**
     * This stays null until the block posted by load has run, and each load replaces it with a new
     * handler, so show uses whichever handler was assigned last.
     */
    var mMBRewardVideoHandler: MBRewardVideoHandler? = null

    override fun load() {
        // The handler is created and loaded inside a block posted to StatManager's UI-thread
        // runner, so a show call made before that block runs finds no handler and does nothing.
        StatManager.getInstance().postRunOnUiThread({

            mMBRewardVideoHandler = MBRewardVideoHandler(activity, adid)

            // The listener keeps this instance so that the SDK callbacks can update its load flags
            // and reach its request and loader.
            mMBRewardVideoHandler?.setRewardVideoListener(RewardVideoCallback(this))
            mMBRewardVideoHandler?.load()
        })

    }

    /**
     * This runs the inherited teardown first and then loadAdConfig, and the callbacks call it both
     * on a failed load and on a load that finishes too late.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadAdConfig()
    }

    /**
     * The ad is shown only when a handler exists and the SDK reports it ready; otherwise the call
     * is dropped and no listener is told.
     */
    override fun show() {
        mMBRewardVideoHandler?.let {
            if (mMBRewardVideoHandler?.isReady() == true) {
                // The advertising ID is passed as the user ID of the show call, together with a
                // fixed custom-data string.
                val uid = DeviceInfoUtils.getAdvertisingId(activity)
                val customData = StringLookup2.decode(-91745852885245L)
                mMBRewardVideoHandler?.show(uid, customData)
            }
        }
    }

    /**
     * This adapts Mintegral's RewardVideoListener to its owning RewardedMintegral, and because it
     * is a nested class rather than an inner one, the owner is passed in and kept in the field
     * below.
     */
    class RewardVideoCallback(rewardedMintegral: RewardedMintegral) :
        RewardVideoListener {
        val rewardedMintegral: RewardedMintegral = rewardedMintegral

        /**
         * 获取激励视频素材成功
         */
        override fun onLoadSuccess(ids: MBridgeIds?) {
            StringLookup2.decode(-114668093343997L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
        }

        /**
         * 激励视频素材加载成功
         */
        override fun onVideoLoadSuccess(ids: MBridgeIds?) {
            StringLookup2.decode(-114809827264765L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }

            // The load time is stamped before the staleness check, so it is recorded even for a
            // result that is then discarded.
            rewardedMintegral.loadTime = System.currentTimeMillis()

            // A result that arrives after the activity is destroyed, after this ad was destroyed,
            // or after the load timed out is dropped: the ad is torn down and no listener hears
            // about it.
            if (rewardedMintegral.activity.isDestroyed || rewardedMintegral.isDestroy || rewardedMintegral.isTimeout) {
                rewardedMintegral.onDestroy()
                StringLookup2.decode(-114917201447165L)
                if (AdConfig.getInstance().adapter != null) {
                    App.instance
                }
                return
            }

            // Only a fresh result reaches this point: it is marked finished, loadAdConfig runs,
            // and the request's listener receives this ad with a null second argument, its status
            // and its page.
            rewardedMintegral.finishLoad = true
            rewardedMintegral.loadAdConfig()
            rewardedMintegral.request.listener?.onAdStatusChanged(
                rewardedMintegral,
                null,
                rewardedMintegral.adsStatus,
                rewardedMintegral.page
            )
        }

        /**
         * 激励视频素材加载失败
         */
        override fun onVideoLoadFail(ids: MBridgeIds?, message: String) {
            StringLookup2.decode(-115050345433341L) + message
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            // A failed load always tears the ad down; unless the load had already timed out, the
            // request goes back to the loader through dispatch, and any exception from that call
            // is printed rather than thrown out of the SDK callback.
            rewardedMintegral.onDestroy()
            if (rewardedMintegral.isTimeout) {
                return
            }
            try {
                rewardedMintegral.loader.dispatch(rewardedMintegral.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 激励视频播放开始时回调
         */
        override fun onAdShow(ids: MBridgeIds?) {
            StringLookup2.decode(-115329518307581L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            // Analytics logging and the cached stat event run only when AdConfig holds an adapter,
            // while onAdDisplayed below fires in either case.
            AdConfig.getInstance().adapter?.let {
                AnalyticsEventLogger.logEventWithPairs(
                    StringLookup2.decode(-115436892489981L),
                    StringLookup2.decode(-115454072359165L),
                    rewardedMintegral.page,
                    StringLookup2.decode(-115475547195645L),
                    PlatformName.getName(rewardedMintegral.adsStatus.name),
                    StringLookup2.decode(-115518496868605L),
                    PlatformType.getName(rewardedMintegral.adsStatus.type),
                    StringLookup2.decode(-115552856606973L),
                    StringLookup2.decode(-115604396214525L)
                )

                StatUploader.cacheEvent(
                    rewardedMintegral.page,
                    rewardedMintegral.activity,
                    StringLookup2.decode(-115638755952893L),
                    PlatformName.getName(rewardedMintegral.adsStatus.name),
                    PlatformType.getName(rewardedMintegral.adsStatus.type),
                    rewardedMintegral.adid
                )
                // savePageNum sits inside the adapter check, so the page count is not saved when
                // no adapter is set.
                rewardedMintegral.request.savePageNum()
            }
            rewardedMintegral.request.listener?.onAdDisplayed()
        }

        /**
         * 激励视频关闭时回调
         */
        override fun onAdClose(ids: MBridgeIds?, info: RewardInfo) {
            StringLookup2.decode(-115694590527741L)
            StringLookup2.decode(-115874979154173L)
            StringLookup2.decode(-115943698630909L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            // onAdClosed is sent only when RewardInfo reports a complete view, whereas onAdLoaded
            // is sent on every close, whether the view was complete or not.
            val isComplete = info.isCompleteView
            if (isComplete) {
                StringLookup2.decode(-116021008042237L)
                if (AdConfig.getInstance().adapter != null) {
                    App.instance
                }
                rewardedMintegral.request.listener?.onAdClosed()
            }
            StringLookup2.decode(-116128382224637L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            rewardedMintegral.request.listener?.onAdLoaded()
        }

        /**
         * 激励视频播放完成时回调
         */
        override fun onVideoComplete(ids: MBridgeIds?) {
            StringLookup2.decode(-116536404117757L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
        }

        /**
         * 激励视频进入EndCard页面时回调
         */
        override fun onEndcardShow(ids: MBridgeIds?) {
            StringLookup2.decode(-116686727973117L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
        }

        /**
         * 激励视频点击时回调
         */
        override fun onVideoAdClicked(ids: MBridgeIds?) {
            StringLookup2.decode(-116235756407037L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            // This is the same adapter-gated logging as in onAdShow with its own event strings,
            // and onAdClicked below is sent whether or not an adapter exists.
            AdConfig.getInstance().adapter?.let {
                AnalyticsEventLogger.logEventWithPairs(
                    StringLookup2.decode(-116334540654845L),
                    StringLookup2.decode(-116351720524029L),
                    rewardedMintegral.page,
                    StringLookup2.decode(-116373195360509L),
                    PlatformName.getName(rewardedMintegral.adsStatus.name),
                    StringLookup2.decode(-116416145033469L),
                    PlatformType.getName(rewardedMintegral.adsStatus.type),
                    StringLookup2.decode(-116450504771837L),
                    StringLookup2.decode(-116502044379389L)
                )

                StatUploader.cacheEvent(
                    rewardedMintegral.page,
                    rewardedMintegral.activity,
                    StringLookup2.decode(-116527814183165L),
                    PlatformName.getName(rewardedMintegral.adsStatus.name),
                    PlatformType.getName(rewardedMintegral.adsStatus.type),
                    rewardedMintegral.adid
                )
            }
            rewardedMintegral.request.listener?.onAdClicked()
        }

        /**
         * 广告播放失败
         */
        override fun onShowFail(ids: MBridgeIds?, message: String) {
            // Unlike a load failure, a show failure reaches neither request.listener nor the
            // loader.
            StringLookup2.decode(-115200669288701L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
        }
    }
}
