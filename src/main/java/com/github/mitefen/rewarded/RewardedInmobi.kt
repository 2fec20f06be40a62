/*
 * Wraps an InMobi interstitial as a rewarded ad. load() initializes the InMobi SDK when needed,
 * then posts an InterstitialLoadTask to the UI thread. The nested listener takes the SDK
 * callbacks: it caches a wanted ad in the shared companion map under adid, passes the request back
 * through loader.dispatch on failure, and forwards state changes to request.listener. A reward
 * callback sets hasGetRewarded, which decides at dismissal whether onAdClosed is reported.
 */
package com.github.mitefen.rewarded

import analytics.AnalyticsEventLogger
import android.app.Activity
import app.ads.AdLoader2
import com.quarevan.hit.volm.dy.App
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest
import com.github.mitefen.custom.rewarded.CloseRewardedActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import app.rewarded.ConfigInstance
import org.json.JSONException
import org.json.JSONObject
import app.strings.StringLookup2
import app.ads.task.InterstitialLoadTask

/**
 * One instance per ad request; its SDK callbacks go through InmobiAdEventListener, which holds a
 * strong reference back to it.
 */
class RewardedInmobi(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Read only by show(); while it is null, show() does nothing. onDestroy clears it only when
     * the cache has no entry for adid.
     */
    var inmobiRewardedAd: InMobiInterstitial? = null
    /**
     * Set by onRewardsUnlocked and read in onAdDismissed, so a reward unlocked before dismissal
     * adds an onAdClosed report.
     */
    var hasGetRewarded = false
    override fun load() {
        // Once the SDK is initialized, the consent object and init call are skipped and the
        // request goes out at once.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            val consentObject = JSONObject()
            // A JSONException is only printed, so init still runs with whatever keys were put
            // before the failure.
            try {
                // Declares that GDPR consent is not available for this init.
                consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consentObject.put(StringLookup2.lookup(-107718836259069L), StringLookup2.lookup(-107740311095549L))
                consentObject.put(InMobiSdk.IM_GDPR_CONSENT_IAB, StringLookup2.lookup(-107748901030141L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val applicationContext = activity.applicationContext
            // the SDK is initialized whether or not the ad config is present
            ConfigInstance.getInstance().adapter
            // Init is asynchronous; the load or the hand-off to the loader happens only inside the
            // completion callback.
            InMobiSdk.init(
                applicationContext, "YOUR_INMOBI_ACCOUNT_ID", consentObject,
                object : SdkInitializationListener {
                    override fun onInitializationComplete(error: Error?) {
                        // A non-null error means init failed, so no InMobi load is tried and the
                        // request is handed back to the loader.
                        if (error != null) {
                            StringLookup2.lookup(-101602802829565L)
                            error.message
                            if (ConfigInstance.getInstance().adapter != null) {
                                App.app
                            }
                            // Any exception from dispatch is printed and swallowed, so the SDK
                            // callback never throws.
                            try {
                                loader.dispatch(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            StringLookup2.lookup(-101662932371709L)
                            if (ConfigInstance.getInstance().adapter != null) {
                                App.app
                            }
                            // Init succeeded, so this takes the same path as the
                            // already-initialized branch.
                            loadRequest()
                        }
                    }
                }
            )
        }
    }

    fun loadRequest() {
        // The load runs on the UI thread through StatManager; the !! throws a NullPointerException
        // if getInstance() returns null.
        StatManager.getInstance()!!.postRunOnUiThread(InterstitialLoadTask(this, 2))
    }

    /**
     * Runs super first, then loadAdConfig, and only then checks the cache. The ad reference
     * survives while any instance is cached under this adid. For example, a load that finished
     * after a timeout left no entry, so the reference is dropped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadAdConfig()
        if (cache[adid] == null) {
            inmobiRewardedAd = null
        }
    }

    /**
     * Does nothing, and reports nothing, when there is no ad or it is not ready. The
     * CloseRewardedActivity flags are set before show() so they are in place when the ad's screen
     * opens.
     */
    override fun show() {
        if (null != inmobiRewardedAd) {
            if (inmobiRewardedAd!!.isReady) {
                CloseRewardedActivity.currentActivity
                CloseRewardedActivity.dismissed = true
                CloseRewardedActivity.isCloseRequested = false
                inmobiRewardedAd!!.show()
            }
        }
    }

    class InmobiAdEventListener(private val inmobi: RewardedInmobi) : InterstitialAdEventListener() {
        override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
            super.onAdLoadSucceeded(ad, info)
            StringLookup2.lookup(-100670794926333L)
            if (ConfigInstance.getInstance().adapter != null) {
                App.app
            }
            // loadTime is stamped on every successful load, including ones that are discarded just
            // below.
            inmobi.loadTime = System.currentTimeMillis()
            // Only a load that is still wanted is cached. A late load adds no entry, so the
            // onDestroy call below can drop inmobiRewardedAd and nothing keeps the destroyed page.
            if (!inmobi.activity.isDestroyed && !inmobi.isDestroy && !inmobi.isTimeout) {
                cache[inmobi.adid] = inmobi
            }
            // Uses the same three conditions as the caching check, so a given load is either
            // cached or destroyed, never both.
            if (inmobi.activity.isDestroyed || inmobi.isDestroy || inmobi.isTimeout) {
                inmobi.onDestroy()
                StringLookup2.lookup(-100765284206845L)
                if (ConfigInstance.getInstance().adapter != null) {
                    App.app
                }
                return
            }
            // finishLoad and loadAdConfig are set before the listener is told, so a listener that
            // reacts right away sees the finished state.
            inmobi.finishLoad = true
            inmobi.loadAdConfig()
            val listener = inmobi.request.listener
            if (listener != null) {
                val adsStatus = inmobi.adsStatus
                val page = inmobi.page
                inmobi.adid
                // The second argument is always null on this path.
                listener.onAdStatusChanged(inmobi, null, adsStatus, page)
            }
        }

        override fun onAdLoadFailed(ad: InMobiInterstitial, iMAdStatus: InMobiAdRequestStatus) {
            super.onAdLoadFailed(ad, iMAdStatus)
            StringLookup2.lookup(-101504018581757L)
            iMAdStatus.message
            if (ConfigInstance.getInstance().adapter != null) {
                App.app
            }
            // A failed load releases the ad first. When the request has already timed out, no
            // further dispatch is made from here.
            inmobi.onDestroy()
            if (!inmobi.isTimeout) {
                try {
                    // As in the init failure path, a dispatch exception is printed and swallowed.
                    inmobi.loader.dispatch(inmobi.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
            super.onAdDisplayed(ad, info)
            StringLookup2.lookup(-100872658389245L)
            if (ConfigInstance.getInstance().adapter != null) {
                App.app
            }
            if (ConfigInstance.getInstance().adapter != null) {
                // Both the analytics event and the stat upload are logged only when the adapter
                // config exists. savePageNum is gated the same way.
                AnalyticsEventLogger.logEventWithPairs(
                    StringLookup2.lookup(-100967147669757L),
                    StringLookup2.lookup(-100984327538941L),
                    inmobi.page,
                    StringLookup2.lookup(-101005802375421L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    StringLookup2.lookup(-101048752048381L),
                    PlatformType.getName(
                        inmobi.adsStatus.type
                    ),
                    StringLookup2.lookup(-101083111786749L),
                    StringLookup2.lookup(-101134651394301L)
                )
                StatUploader.cacheEvent(
                    inmobi.page,
                    inmobi.activity,
                    StringLookup2.lookup(-101169011132669L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    PlatformType.getName(inmobi.adsStatus.type),
                    inmobi.adid
                )
                inmobi.request.savePageNum()
            }
            val listener = inmobi.request.listener
            if (listener != null) {
                inmobi.adsStatus
                inmobi.page
                inmobi.adid
                listener.onAdDisplayed()
            }
            // A shown ad is taken out of the cache so it can't be picked up again. Removing a
            // missing key does nothing.
            cache.remove(inmobi.adid)
        }

        override fun onAdDismissed(ad: InMobiInterstitial) {
            super.onAdDismissed(ad)
            StringLookup2.lookup(-100443161659645L)
            if (ConfigInstance.getInstance().adapter != null) {
                App.app
            }
            // This covers dismissal when the display callback did not already remove the entry.
            cache.remove(inmobi.adid)
            // onAdClosed is reported only if a reward was unlocked before dismissal. For example,
            // a user who closes the ad early gets only the onAdLoaded call below.
            if (inmobi.hasGetRewarded) {
                val rewardListener = inmobi.request.listener
                if (rewardListener != null) {
                    inmobi.adsStatus
                    inmobi.page
                    inmobi.adid
                    rewardListener.onAdClosed()
                }
            }
            // onAdLoaded is reported on every dismissal, whether or not a reward was earned.
            val listener = inmobi.request.listener
            if (listener != null) {
                inmobi.adsStatus
                inmobi.page
                inmobi.adid
                listener.onAdLoaded()
            }
        }

        override fun onAdClicked(ad: InMobiInterstitial, params: Map<Any, Any>?) {
            super.onAdClicked(ad, params)
            StringLookup2.lookup(-101190485969149L)
            if (ConfigInstance.getInstance().adapter != null) {
                App.app
            }
            // Same gating as in onAdDisplayed, but no page number is saved for clicks.
            if (ConfigInstance.getInstance().adapter != null) {
                AnalyticsEventLogger.logEventWithPairs(
                    StringLookup2.lookup(-101276385315069L),
                    StringLookup2.lookup(-101293565184253L),
                    inmobi.page,
                    StringLookup2.lookup(-101315040020733L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    StringLookup2.lookup(-101357989693693L),
                    PlatformType.getName(
                        inmobi.adsStatus.type
                    ),
                    StringLookup2.lookup(-101392349432061L),
                    StringLookup2.lookup(-101443889039613L)
                )
                StatUploader.cacheEvent(
                    inmobi.page,
                    inmobi.activity,
                    StringLookup2.lookup(-101469658843389L),
                    PlatformName.getName(inmobi.adsStatus.name),
                    PlatformType.getName(inmobi.adsStatus.type),
                    inmobi.adid
                )
            }
            val listener = inmobi.request.listener
            if (listener != null) {
                inmobi.adsStatus
                inmobi.page
                inmobi.adid
                listener.onAdClicked()
            }
        }

        override fun onRewardsUnlocked(ad: InMobiInterstitial, rewardActions: Map<Any, Any>?) {
            super.onRewardsUnlocked(ad, rewardActions)
            StringLookup2.lookup(-100550535842045L)
            if (ConfigInstance.getInstance().adapter != null) {
                App.app
            }
            // This is the only place the flag is set to true; onAdDismissed reads it later.
            inmobi.hasGetRewarded = true
        }

    }

    companion object {
        /**
         * Shared by every RewardedInmobi instance and keyed only by adid, so a second load for the
         * same adid replaces the earlier entry. LinkedHashMap has no synchronization of its own.
         */
        private val cache = LinkedHashMap<String, RewardedInmobi>()
    }
}
