/*
 * Connects a Mintegral interstitial handler to the shared BaseFullUtils full-screen ad flow.
 * load() hands the work to a LoadRunnable posted on the UI thread. The nested AdListener2 receives
 * every SDK callback and reports back through the outer instance's getters and setters. A load
 * success is accepted only while the activity and adapter are alive and not timed out, and is then
 * reported to the request listener. A load failure destroys the adapter and, unless timed out,
 * passes the request back to the loader. Shows and clicks are logged to analytics and StatUploader
 * when an adapter config exists, then forwarded to the listener.
 */
package com.github.mitefen.full

import android.app.Activity
import ads.dispatch.LoadRunnable
import app.ads.AdLoader2
import app.analytics.AnalyticsEventLogger
import app.rewarded.AdConfig2
import app.strings.StringLookup2
import com.quarevan.hit.volm.dy.App
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

class FullMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Nullable handle to the SDK interstitial. show() treats null the same as not ready.
     */
    var mMBInterstitalVideoHandler: MBNewInterstitialHandler? = null

    /**
     * Nothing is loaded on the caller's thread. The runnable is queued on the UI thread through
     * StatManager, so load() returns at once.
     */
    override fun load() {
        StatManager.getInstance().postRunOnUiThread(LoadRunnable(this, 0))
    }

    /**
     * Base teardown runs first, then this adapter's resources are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    /**
     * If the handler is missing or not ready, show() does nothing and reports nothing to the
     * listener.
     */
    override fun show() {
        if (mMBInterstitalVideoHandler != null && mMBInterstitalVideoHandler!!.isReady) {
            mMBInterstitalVideoHandler!!.show()
        }
    }

    /**
     * Holds a strong reference to the outer adapter. Every callback reads page, ad id, status and
     * request from it rather than storing copies.
     */
    class AdListener2(
        val outer: FullMintegral
    ) : NewInterstitialListener {
        override fun onResourceLoadSuccess(mBridgeIds: MBridgeIds) {
            StringLookup2.decode(-9815056746749L)
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
            // The load time is recorded before the liveness check, so it is set even when the
            // result is then thrown away.
            outer.setLoadTime(System.currentTimeMillis())
            // A result is kept only if all three hold: the activity is not destroyed, the adapter
            // is not destroyed, and the load has not timed out. Otherwise the else branch tears
            // the adapter down.
            if (!outer.getActivity().isDestroyed && !outer.isDestroy() && !outer.isTimeout()) {
                // The adapter is marked as finished loading before resources are released and the
                // listener is told.
                outer.setFinishLoad(true)
                outer.releaseResources()
                val listener = outer.getRequest().listener
                if (listener != null) {
                    val adsStatus = outer.getAdsStatus()
                    val page = outer.getPage()
                    outer.getAdid()
                    // Success goes out as a status change with this adapter as source, null as the
                    // second argument, and the current status and page.
                    listener.onAdStatusChanged(
                        outer,
                        null,
                        adsStatus,
                        page,
                    )
                }
            } else {
                // A success that arrives late or after teardown is not delivered. The adapter
                // destroys itself instead.
                outer.onDestroy()
                StringLookup2.decode(-9905251059965L)
                if (AdConfig2.ConfigInstance.getInstance()
                        .adapter != null
                ) {
                    App.instance
                }
            }
        }

        override fun onResourceLoadFail(mBridgeIds: MBridgeIds, s: String) {
            StringLookup2.decode(-10038395046141L) + s
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
            // Teardown happens before the timeout check, so a failed adapter is destroyed in every
            // case.
            outer.onDestroy()
            // Once a request has timed out, a later failure does not pass it back to the loader.
            if (outer.isTimeout()) {
                return
            }
            // Exceptions from the loader are caught and printed, so they never reach the SDK's
            // callback thread.
            try {
                outer.loader.dispatch(outer.getRequest())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onVideoComplete(mBridgeIds: MBridgeIds) {
            StringLookup2.decode(-11198036216061L)
            mBridgeIds.toString()
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
        }

        override fun onAdClicked(mBridgeIds: MBridgeIds) {
            StringLookup2.decode(-10897388505341L)
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
            // Analytics and StatUploader logging happen only when the global config has an
            // adapter. Both take the platform name and type from the adapter's current AdsStatus.
            AdConfig2.ConfigInstance.getInstance()
                .adapter?.let {
                    val st = outer.getAdsStatus()
                    AnalyticsEventLogger.logEventWithPairs(
                        StringLookup2.decode(-10978992883965L),
                        StringLookup2.decode(-10996172753149L),
                        outer.getPage(),
                        StringLookup2.decode(-11017647589629L),
                        PlatformName.getName(st.name),
                        StringLookup2.decode(-11060597262589L),
                        PlatformType.getName(st.type),
                        StringLookup2.decode(-11094957000957L),
                        StringLookup2.decode(-11146496608509L)
                    )
                    StatUploader.cacheEvent(
                        outer.getPage(),
                        outer.getActivity(),
                        StringLookup2.decode(-11172266412285L),
                        PlatformName.getName(st.name),
                        PlatformType.getName(st.type),
                        outer.getAdid()
                    )
                }
            // The listener hears about the click whether or not the analytics block above ran.
            val listener = outer.getRequest().listener
            if (listener != null) {
                outer.getAdsStatus()
                outer.getPage()
                outer.getAdid()
                listener.onAdClicked()
            }
        }

        override fun onEndcardShow(mBridgeIds: MBridgeIds) {
            StringLookup2.decode(-12512296208637L)
            mBridgeIds.toString()
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
        }

        override fun onShowFail(mBridgeIds: MBridgeIds, s: String) {
            StringLookup2.decode(-10188718901501L)
            mBridgeIds.toString()
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
        }

        override fun onAdShow(mBridgeIds: MBridgeIds) {
            StringLookup2.decode(-10326157854973L)
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
            // Impression logging follows the same rule as clicks: it runs only when the config
            // adapter is present.
            AdConfig2.ConfigInstance.getInstance()
                .adapter?.let {
                    val st = outer.getAdsStatus()
                    AnalyticsEventLogger.logEventWithPairs(
                        StringLookup2.decode(-10416352168189L),
                        StringLookup2.decode(-10433532037373L),
                        outer.getPage(),
                        StringLookup2.decode(-10455006873853L),
                        PlatformName.getName(st.name),
                        StringLookup2.decode(-10497956546813L),
                        PlatformType.getName(st.type),
                        StringLookup2.decode(-10532316285181L),
                        StringLookup2.decode(-10583855892733L)
                    )
                    StatUploader.cacheEvent(
                        outer.getPage(),
                        outer.getActivity(),
                        StringLookup2.decode(-10618215631101L),
                        PlatformName.getName(st.name),
                        PlatformType.getName(st.type),
                        outer.getAdid()
                    )
                }
            val listener = outer.getRequest().listener
            if (listener != null) {
                outer.getAdsStatus()
                outer.getPage()
                outer.getAdid()
                // The listener is told the ad is displayed before the request saves its page
                // number.
                listener.onAdDisplayed()
            }
            // The page number is saved on every show, after the listener has been notified.
            outer.getRequest().savePageNum()
        }

        override fun onAdCloseWithNIReward(mBridgeIds: MBridgeIds, mBridgeRewardInfo: RewardInfo) {
            StringLookup2.decode(-11378424842493L) + (
                if (mBridgeRewardInfo.isCompleteView) StringLookup2.decode(
                    -11545928567037L
                ) else StringLookup2.decode(-11704842356989L)
            )
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
            // The reward alert status is compared with three SDK constants. Any other value
            // matches none of the branches.
            val rewardAlertStatus = mBridgeRewardInfo.rewardAlertStatus
            if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
                StringLookup2.decode(-11880936016125L)
                if (AdConfig2.ConfigInstance.getInstance()
                        .adapter != null
                ) {
                    App.instance
                }
            }
            if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
                StringLookup2.decode(-12048439740669L)
                if (AdConfig2.ConfigInstance.getInstance()
                        .adapter != null
                ) {
                    App.instance
                }
            }
            if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
                StringLookup2.decode(-12276073007357L)
                if (AdConfig2.ConfigInstance.getInstance()
                        .adapter != null
                ) {
                    App.instance
                }
            }
        }

        override fun onAdClose(mBridgeIds: MBridgeIds, mBridgeRewardInfo: RewardInfo) {
            StringLookup2.decode(-10665460271357L)
            mBridgeRewardInfo.isCompleteView
            StringLookup2.decode(-10845848897789L)
            mBridgeIds.toString()
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
            // A close reaches the request listener through onAdLoaded. The reward info is not
            // passed on.
            val listener = outer.getRequest().listener
            if (listener != null) {
                outer.getAdsStatus()
                outer.getPage()
                outer.getAdid()
                listener.onAdLoaded()
            }
        }

        /**
         * A campaign success only logs. Readiness is handled in onResourceLoadSuccess, not here.
         */
        override fun onLoadCampaignSuccess(mBridgeIds: MBridgeIds) {
            StringLookup2.decode(-9617488251133L)
            mBridgeIds.toString()
            StringLookup2.decode(-9784991975677L)
            Thread.currentThread().toString()
            if (AdConfig2.ConfigInstance.getInstance()
                    .adapter != null
            ) {
                App.instance
            }
        }
    }
}
