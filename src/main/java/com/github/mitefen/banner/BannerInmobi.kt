/*
 * Loads one InMobi banner for a page and ad id. load() first starts the InMobi SDK with a consent
 * object when it is not yet initialized, and both ready paths end in loadRequest(), which queues a
 * SubscribeTask on the UI thread. The nested Listener keeps the owning banner and turns SDK
 * callbacks into analytics events, cached stat events and calls on the request's listener. Owner
 * state is shared across these callbacks: imobiBannerView is the SDK view, destroyed and cleared
 * by onDestroy, and isFirstShow decides whether a load failure hands the request back to the
 * loader or is reported as a failure.
 */
package com.github.mitefen.banner

import app.rewarded.AdConfig2
import app.ads.AdLoader2
import analytics.AnalyticsEventLogger
import android.app.Activity
import android.view.ViewGroup
import com.quarevan.hit.volm.dy.App
import com.quarevan.hit.volm.dy.ui.Activity.subscribe.SubscribeTask
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest
import com.github.mitefen.utils.AdPlatformUtils
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

class BannerInmobi(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    //真正的广告类
    var imobiBannerView: InMobiBanner? = null

    /**
     * Stays false until the first onAdDisplayed that finds a live activity. Once it is true, later
     * displays skip reporting and onAdLoadFailed reports the failure instead of redispatching.
     * onDestroy does not reset it.
     */
    var isFirstShow: Boolean = false

    /**
     * When the SDK is already initialized the request goes out at once; otherwise it waits for the
     * init callback below, which either loads or hands the request back to the loader.
     */
    override fun load() {
        val sdkInitialized = InMobiSdk.isSDKInitialized()
        if (sdkInitialized) {
            loadRequest()
        } else {
            val consent = JSONObject()
            // A JSONException here is only printed, so init still runs with whatever keys were put
            // before it.
            try {
                // Provide correct consent value to sdk.
                consent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consent.put(StringDecoder.decode(-136666915834109L), StringDecoder.decode(-136688390670589L))
                consent.put(InMobiSdk.IM_GDPR_CONSENT_IAB, StringDecoder.decode(-136696980605181L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // an ad adapter must be configured before the SDK is started
            AdConfig2.getInstance().adapter!!
            // Uses the application context rather than the activity, and the outcome is handled
            // only in onInitializationComplete.
            InMobiSdk.init(
                activity.applicationContext,
                "YOUR_INMOBI_ACCOUNT_ID",
                consent,
                object : SdkInitializationListener {
                    override fun onInitializationComplete(error: Error?) {
                        // A non-null error means the SDK did not start, so the same request is
                        // passed back to the loader. An exception from dispatch is printed and
                        // swallowed so it does not escape the SDK callback.
                        if (error != null) {
                            StringDecoder.decode(-146330592250109L)
                            error.message
                            if (AdConfig2.getInstance().adapter != null) {
                                App.instance
                            }
                            try {
                                loader.dispatch(request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            StringDecoder.decode(-146390721792253L)
                            if (AdConfig2.getInstance().adapter != null) {
                                App.instance
                            }
                            loadRequest()
                        }
                    }
                })
        }
    }

    /**
     * Shared by both ready paths of load(). The banner itself and the value 1 are handed to the
     * task, which runs on the UI thread through StatManager; the call throws first if StatManager
     * has no instance.
     */
    fun loadRequest() {
        StatManager.getInstance()!!.postRunOnUiThread(SubscribeTask(this, 1))
    }

    /**
     * Base cleanup runs first, then the SDK view is destroyed and cleared. The Listener can call
     * this again from its failure and late-success callbacks, and a repeated call finds null and
     * skips the destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdConfig2.getInstance().adapter
        val banner = imobiBannerView
        if (banner != null) {
            banner.destroy()
            imobiBannerView = null
        }
    }

    //监听器
    class Listener(val owner: BannerInmobi) : BannerAdEventListener() {

        /**
         * Click analytics and the cached stat event are sent only when an adapter is configured,
         * but the request listener is told of the click either way. Unlike dismiss and display,
         * there is no destroyed-activity check here.
         */
        override fun onAdClicked(inMobiBanner: InMobiBanner, map: Map<Any, Any>) {
            super.onAdClicked(inMobiBanner, map)
            StringDecoder.decode(-141859531294973L)
            if (AdConfig2.getInstance().adapter != null) {
                App.instance
            }
            //埋点
            if (AdConfig2.getInstance().adapter != null) {
                AnalyticsEventLogger.logEventWithPairs(
                    StringDecoder.decode(-141936840706301L),
                    StringDecoder.decode(-141954020575485L),
                    owner.page,
                    StringDecoder.decode(-141975495411965L),
                    PlatformName.getName(owner.adsStatus.name),
                    StringDecoder.decode(-142018445084925L),
                    PlatformType.getName(owner.adsStatus.type),
                    StringDecoder.decode(-142052804823293L),
                    StringDecoder.decode(-142104344430845L)
                )

                StatUploader.cacheEvent(owner.page, owner.activity, StringDecoder.decode(-142130114234621L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid)
            }

            val listener = owner.request.listener
            if (listener != null) {
                owner.adsStatus
                owner.page
                owner.adid
                listener.onAdClicked()
            }
        }

        override fun onAdDismissed(inMobiBanner: InMobiBanner) {
            super.onAdDismissed(inMobiBanner)
            StringDecoder.decode(-142151589071101L)
            if (AdConfig2.getInstance().adapter != null) {
                App.instance
            }
            // A dismiss that arrives after the activity is destroyed returns here, so onAdClosed
            // never reaches a dead screen.
            if (owner.activity.isDestroyed) {
                owner.activity.javaClass.toString()
                StringDecoder.decode(-142263258220797L)
                if (AdConfig2.getInstance().adapter != null) {
                    App.instance
                }
                return
            }
            val listener = owner.request.listener
            if (listener != null) {
                owner.adsStatus
                owner.page
                owner.adid
                listener.onAdClosed()
            }
        }

        override fun onAdDisplayed(inMobiBanner: InMobiBanner) {
            super.onAdDisplayed(inMobiBanner)
            StringDecoder.decode(-141520228878589L)
            if (AdConfig2.getInstance().adapter != null) {
                App.instance
            }
            if (owner.activity.isDestroyed) {
                owner.activity.javaClass.toString()
                StringDecoder.decode(-141606128224509L)
                if (AdConfig2.getInstance().adapter != null) {
                    App.instance
                }
                return
            }
            // Only the first display with a live activity logs the impression, notifies the
            // listener and saves the page count; later display callbacks stop after the destroyed
            // check.
            if (!owner.isFirstShow) {
                owner.isFirstShow = true
                //埋点
                if (AdConfig2.getInstance().adapter != null) {
                    AnalyticsEventLogger.logEventWithPairs(
                        StringDecoder.decode(-141636192995581L),
                        StringDecoder.decode(-141653372864765L),
                        owner.page,
                        StringDecoder.decode(-141674847701245L),
                        PlatformName.getName(owner.adsStatus.name),
                        StringDecoder.decode(-141717797374205L),
                        PlatformType.getName(owner.adsStatus.type),
                        StringDecoder.decode(-141752157112573L),
                        StringDecoder.decode(-141803696720125L)
                    )

                    StatUploader.cacheEvent(owner.page, owner.activity, StringDecoder.decode(-141838056458493L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid)
                }

                val listener = owner.request.listener
                if (listener != null) {
                    owner.adsStatus
                    owner.page
                    owner.adid
                    listener.onAdDisplayed()
                }

                // Runs after the listener call and only once per instance, since isFirstShow is
                // already true.
                owner.request.savePageNum()
            }
        }

        override fun onAdLoadFailed(inMobiBanner: InMobiBanner, inMobiAdRequestStatus: InMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus)
            StringDecoder.decode(-141223876135165L)
            inMobiAdRequestStatus.message
            if (AdConfig2.getInstance().adapter != null) {
                App.instance
            }
            // 页面销毁
            owner.onDestroy()
            // The banner is torn down before this decision. A failure before any display, such as
            // the very first request failing, passes the request back to the loader; after at
            // least one display, the failure goes to the listener's onAdFailedToLoad instead.
            if (!owner.isFirstShow) {
                try {
                    owner.loader.dispatch(owner.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                owner.request.listener?.onAdFailedToLoad()
            }
        }

        override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, infoMap: AdMetaInfo) {
            super.onAdLoadSucceeded(inMobiBanner, infoMap)
            AdConfig2.getInstance().adapter
            StringDecoder.decode(-141348430186749L)
            if (AdConfig2.getInstance().adapter != null) {
                App.instance
            }
            // A success that lands after the activity or this banner was destroyed only tears the
            // view down and never shows it.
            if (owner.activity.isDestroyed || owner.isDestroy) {
                // 页面销毁
                owner.onDestroy()

                StringDecoder.decode(-141434329532669L)
                if (AdConfig2.getInstance().adapter != null) {
                    App.instance
                }

            } else {
                var parent: ViewGroup? = null

                // A view that already sits in a layout is detached first. If that old parent is
                // still attached to a window, the view is added straight back and the listener is
                // not called again.
                if (owner.imobiBannerView != null && owner.imobiBannerView!!.parent != null) {
                    parent = owner.imobiBannerView!!.parent as ViewGroup?
                    if (parent != null) {
                        // 清理下父布局
                        parent.removeView(owner.imobiBannerView)
                    }
                }

                if (parent != null && parent.isAttachedToWindow) {
                    parent.addView(owner.imobiBannerView)
                } else {
                    // Otherwise the view is wrapped by addBannerMargin and sized before the
                    // wrapper goes to the listener: 70 dp tall when isBanner is true, 250 dp
                    // otherwise.
                    val bannerLayout = owner.addBannerMargin(owner.imobiBannerView)

                    val height = if (owner.isBanner) AdPlatformUtils.dpToPx(owner.activity, 70) else AdPlatformUtils.dpToPx(owner.activity, 250)

                    var params = bannerLayout.layoutParams
                    // Existing layout params are kept and only their height is overwritten; when
                    // there are none, new ones are created with MATCH_PARENT width and that
                    // height.
                    params = params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    params.height = height

                    bannerLayout.layoutParams = params
                    val listener = owner.request.listener
                    // Only the new-layout path notifies the listener; with no listener, the
                    // wrapper is sized but passed nowhere.
                    if (listener != null) {
                        val adsStatus = owner.adsStatus
                        val page = owner.page
                        owner.adid
                        listener.onAdStatusChanged(owner, bannerLayout, adsStatus, page)
                    }
                }

                // The rotate animation is set after both the re-attach path and the new-layout
                // path.
                owner.imobiBannerView!!.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS)
            }
        }
    }
}
