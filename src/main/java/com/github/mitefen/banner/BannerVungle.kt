/*
 * Loads a Vungle banner for one page and hands the wrapped view to the request's listener, or
 * passes the request back to the loader when loading fails before anything has been shown. load()
 * first makes sure the SDK is initialized, then loadRequest posts an AdTaskRunnable to the UI
 * thread. BannerLoadCallback turns a loaded placement into a VungleBanner, sizes it and reports
 * it, and BannerPlayCallback reports views, clicks and playback errors. Both callbacks share the
 * owner's vungleBannerView, which onDestroy releases, and its isFirstShow flag. That flag decides
 * whether a failure goes back to the loader or is reported to the listener as a failed load.
 */
package com.github.mitefen.banner

import android.app.Activity
import android.view.ViewGroup
import com.quarevan.hit.volm.dy.App
import com.quarevan.hit.volm.dy.utils.billing.AdTaskRunnable
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest
import com.github.mitefen.utils.AdPlatformUtils
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import app.ads.AdLoader2
import analytics.AnalyticsEventLogger
import app.rewarded.AdConfig2
import app.strings.StringLookup2
import kotlin.jvm.internal.Ref

class BannerVungle(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Set only by BannerLoadCallback.onAdLoad and cleared by onDestroy, so a null here means
     * either nothing has loaded yet or the ad was already released.
     */
    var vungleBannerView: VungleBanner? = null
    /**
     * Becomes true on the first onAdViewed and never goes back to false, which switches every
     * error path from loader.dispatch to listener notification.
     */
    var isFirstShow = false

    /**
     * If the SDK is already initialized, the load is requested right away; otherwise it is
     * requested only from the init success callback.
     */
    override fun load() {
        if (Vungle.isInitialized()) {
            loadRequest()
        } else {
            AdConfig2.instance.extension
            Vungle.init(
                "YOUR_VUNGLE_APP_ID",
                activity.applicationContext,
                object : InitCallback {
                    override fun onSuccess() {
                        StringLookup2.decode(-129700478879997L)
                        if (AdConfig2.instance.extension != null) {
                            App.instance
                        }
                        loadRequest()
                    }

                    // An init failure always passes the request to loader.dispatch, even when
                    // throwable is null, and catches anything dispatch throws so the exception
                    // stays out of the SDK callback.
                    override fun onError(throwable: VungleException?) {
                        if (throwable != null) {
                            throwable.printStackTrace()
                            StringLookup2.decode(-129760608422141L)
                            if (AdConfig2.instance.extension != null) {
                                App.instance
                            }
                        }
                        try {
                            loader.dispatch(request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onAutoCacheAdAvailable(placementId: String?) {
                        StringLookup2.decode(-129820737964285L)
                        if (AdConfig2.instance.extension != null) {
                            App.instance
                        }
                    }
                })
        }
    }

    /**
     * The `!!` throws if StatManager has no instance, so this method depends on StatManager being
     * set up before load() is called.
     */
    fun loadRequest() {
        StatManager.getInstance()!!
            .postRunOnUiThread( AdTaskRunnable(this,3))
    }

    /**
     * The safe-call let makes repeat calls harmless: the several callbacks that call onDestroy
     * only destroy the ad once, because the field is nulled after the first call.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdConfig2.instance.extension
        vungleBannerView?.let {
            it.destroyAd()
            vungleBannerView = null
        }
    }


    /**
     * The config is read through configRef.element when the ad loads, so it uses whatever the
     * holder contains at that moment, not at construction.
     */
    class BannerLoadCallback(private val owner: BannerVungle, private val configRef: Ref.ObjectRef<BannerAdConfig>) : LoadAdCallback {
        override fun onAdLoad(placementId: String?) {
            // A null placementId leaves the load unhandled: no view is created, nothing is
            // dispatched and the listener is not called.
            placementId?.let { placementId ->
                owner.vungleBannerView =
                    Banners.getBanner(
                        placementId,
                        configRef.element,
                        BannerPlayCallback(owner)
                    )
                if (owner.vungleBannerView != null) {
                    StringLookup2.decode(-139385630132477L)
                    if (AdConfig2.instance.extension != null) {
                        App.instance
                    }
                    // The banner is fetched first and then released at once if the page or
                    // activity has gone away in the meantime, so the view is never attached to a
                    // dead screen.
                    if (owner.activity.isDestroyed || owner.isDestroy) {
                        owner.onDestroy()
                        StringLookup2.decode(-139471529478397L)
                        if (AdConfig2.instance.extension != null) {
                            App.instance
                        }
                        return
                    }
                    // A view that already has a parent must be detached before any ViewGroup can
                    // take it, so it is removed from its old parent first and that parent is
                    // remembered.
                    var parent: ViewGroup? = null
                    if (owner.vungleBannerView != null) {
                        if (null != owner.vungleBannerView!!.parent) {
                            parent = owner.vungleBannerView!!.parent as ViewGroup?
                            parent?.removeView(owner.vungleBannerView)
                        }
                    }
                    // With no old parent, or one no longer attached to a window, the view is
                    // wrapped fresh and reported to the listener; an old parent that is still
                    // attached simply gets the view back without a new listener call.
                    if (parent == null || !parent.isAttachedToWindow) {
                        val banner = owner.addBannerMargin(owner.vungleBannerView)
                        // Height in dp is 50 + 20 = 70 for a BANNER type and 250 + 20 = 270 for
                        // any other type, converted to pixels for this activity.
                        val nHeight = if (owner.isBanner) {
                            AdPlatformUtils.dpToPx(owner.activity, 50 + 20)
                        } else {
                            AdPlatformUtils.dpToPx(owner.activity, 250 + 20)
                        }
                        // A container inflated with a null root has no layout params, so new
                        // MATCH_PARENT ones are made; the height is set afterwards in both cases
                        // so existing params also get it.
                        val params = banner.layoutParams ?: ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, nHeight
                        )
                        params.height = nHeight
                        banner.layoutParams = params
                        owner.request.listener?.onAdStatusChanged(
                            owner,
                            banner,
                            owner.adsStatus,
                            owner.page
                        )
                    } else {
                        parent.addView(owner.vungleBannerView)
                    }

                } else {
                    StringLookup2.decode(-139544543922429L)
                    if (AdConfig2.instance.extension != null) {
                        App.instance
                    }
                    owner.onDestroy()
                    // Falling back to the loader only happens before the first display; once a
                    // banner has been viewed, a failed refresh just releases the view.
                    if (!owner.isFirstShow) {
                        try {
                            owner.loader.dispatch(owner.request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * A load error releases any current view and, before the first display, passes the request
         * back to loader.dispatch; after the first display nothing else happens.
         */
        override fun onError(placementId: String?, exception: VungleException?) {
            StringLookup2.decode(-139716342614269L)
            if (AdConfig2.instance.extension != null) {
                App.instance
            }
            owner.onDestroy()
            if (!owner.isFirstShow) {
                try {
                    owner.loader.dispatch(owner.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Only onAdEnd with a placement, onAdViewed, onError and onAdClick do anything here; the
         * other overrides are intentionally empty.
         */
        class BannerPlayCallback(private val owner: BannerVungle) : PlayAdCallback {
            override fun onAdRewarded(id: String?) {}
            override fun onAdEnd(id: String?, completed: Boolean, isCTAClicked: Boolean) {}
            /**
             * Playback end is reported to the listener as onAdLoaded unless the activity is
             * already destroyed.
             */
            override fun onAdEnd(placementId: String?) {
                StringLookup2.decode(-132934589253885L)
                if (AdConfig2.instance.extension != null) {
                    App.instance
                }
                if (owner.activity.isDestroyed) {
                    owner.activity.javaClass.toString()
                    StringLookup2.decode(-133046258403581L)
                    if (AdConfig2.instance.extension != null) {
                        App.instance
                    }
                    return
                }
                owner.request.listener?.onAdLoaded()
            }

            override fun onAdStart(id: String?) {}
            override fun onAdViewed(placementId: String?) {
                StringLookup2.decode(-133454280296701L)
                if (AdConfig2.instance.extension != null) {
                    App.instance
                }
                // A destroyed activity returns early, so neither the first-show flag nor any
                // listener call is triggered.
                if (owner.activity.isDestroyed) {
                    owner.activity.javaClass.toString()
                    StringLookup2.decode(-133540179642621L)
                    if (AdConfig2.instance.extension != null) {
                        App.instance
                    }
                    return
                }
                // Guarding with isFirstShow means the analytics event, StatUploader cache,
                // onAdDisplayed and savePageNum happen once per instance, even if the banner is
                // viewed again.
                if (!owner.isFirstShow) {
                    owner.isFirstShow = true
                    // Analytics and StatUploader only run when an extension is configured, but the
                    // listener and page counter below run either way.
                    if (AdConfig2.instance.extension != null) {
                        AnalyticsEventLogger.logEventWithPairs(
                            StringLookup2.decode(-133570244413693L),
                            StringLookup2.decode(-133587424282877L), owner.page,
                            StringLookup2.decode(-133608899119357L),
                            PlatformName.getName(owner.adsStatus.name),
                            StringLookup2.decode(-133651848792317L),
                            PlatformType.getName(owner.adsStatus.type),
                            StringLookup2.decode(-133686208530685L),
                            StringLookup2.decode(-133737748138237L)
                        )
                        StatUploader.cacheEvent(
                            owner.page, owner.activity,
                            StringLookup2.decode(-133772107876605L),
                            PlatformName.getName(owner.adsStatus.name),
                            PlatformType.getName(owner.adsStatus.type),
                            owner.adid
                        )
                    }
                    owner.request.listener?.onAdDisplayed()
                    owner.request.savePageNum()
                }
            }

            override fun creativeId(creativeId: String?) {}

            override fun onAdLeftApplication(id: String?) {}

            /**
             * Before the first display the request goes back to the loader; after it, the listener
             * is told onAdFailedToLoad. In both cases the view is released first.
             */
            override fun onError(placementId: String?, exception: VungleException?) {
                StringLookup2.decode(-133355496048893L)
                if (AdConfig2.instance.extension != null) {
                    App.instance
                }
                owner.onDestroy()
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

            /**
             * Logging is gated on the extension, but onAdClicked reaches the listener on every
             * click.
             */
            override fun onAdClick(placementId: String?) {
                StringLookup2.decode(-133076323174653L)
                if (AdConfig2.instance.extension != null) {
                    App.instance
                }
                if (AdConfig2.instance.extension != null) {
                    AnalyticsEventLogger.logEventWithPairs(
                        StringLookup2.decode(-133153632585981L),
                        StringLookup2.decode(-133170812455165L), owner.page,
                        StringLookup2.decode(-133192287291645L),
                        PlatformName.getName(owner.adsStatus.name),
                        StringLookup2.decode(-133235236964605L),
                        PlatformType.getName(owner.adsStatus.type),
                        StringLookup2.decode(-133269596702973L),
                        StringLookup2.decode(-133321136310525L)
                    )
                    StatUploader.cacheEvent(
                        owner.page,
                        owner.activity,
                        StringLookup2.decode(-133346906114301L),
                        PlatformName.getName(owner.adsStatus.name),
                        PlatformType.getName(owner.adsStatus.type),
                        owner.adid
                    )
                }
                owner.request.listener?.onAdClicked()
            }
        }
    }


}
