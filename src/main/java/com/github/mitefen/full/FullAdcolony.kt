/*
 * Loads one AdColony interstitial for a page: load posts a TaskRunner to the UI thread, and
 * AdcolonyListener receives the SDK callbacks for this page. A fill is kept only if the activity
 * and page are still live and no timeout has fired. A kept fill is stored on the page, added to
 * the shared companion cache under its adid and reported through onAdLoaded. A no-fill destroys
 * the page and, unless timed out, sends the request back through the loader. Opening or expiry
 * removes the cache entry, and onDestroy frees the interstitial only when the cache has no entry
 * for that adid.
 */
package com.github.mitefen.full

import android.app.Activity
import adcore.AdLoader
import adconfig.AdConfig
import analytics.AnalyticsEventLogger
import strings.StringLookup
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.quarevan.hit.volm.dy.App
import com.quarevan.hit.volm.dy.view.TaskRunner
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest

class FullAdcolony(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader,
    request: PlatformRequest
) :
    BaseFullUtils(
        activity,
        page,
        adid,
        adsStatus,
        loader,
        request
    ) {
    /**
     * Assigned only in onRequestFilled after the fill passes the staleness check; until then show
     * does nothing.
     */
    private var interstitial: AdColonyInterstitial? = null
    /**
     * Nothing is requested on this thread; a TaskRunner built with this page and 3 is handed to
     * StatManager to run on the UI thread.
     */
    override fun load() {
        StatManager.getInstance()
            .postRunOnUiThread(TaskRunner(this, 3))
    }

    /**
     * The SDK interstitial stays alive while any page is cached under this adid, so a cached fill
     * is not torn down. Once onOpened or onExpiring has removed the entry, onDestroy also destroys
     * and drops the interstitial.
     */
    public override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        if (cache[adid] == null) {
            interstitial?.destroy()
            interstitial = null
        }
    }

    /**
     * An expired or missing interstitial is skipped silently, and the caller gets no signal that
     * nothing was shown.
     */
    public override fun show() {
        if (interstitial != null) {
            if (!interstitial!!.isExpired) {
                interstitial!!.show()
            }
        }
    }

    /**
     * Bound to one page; every callback reads page, adid, adsStatus, activity and request from it.
     */
    class AdcolonyListener(val adcolony: FullAdcolony) : AdColonyInterstitialListener() {
        override fun onClicked(interstitial: AdColonyInterstitial) {
            super.onClicked(interstitial)
            // message strings are resolved but not used
            StringLookup.decode(-7938156038397L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            // The analytics event and the StatUploader event are sent only when the config adapter
            // is present.
            if (AdConfig.getInstance().adapter != null) {
                AnalyticsEventLogger.logEventWithPairs(
                    StringLookup.decode(-8019760417021L),
                    StringLookup.decode(-8036940286205L),
                    adcolony.page,
                    StringLookup.decode(-8058415122685L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    StringLookup.decode(-8101364795645L),
                    PlatformType.getName(adcolony.adsStatus.type),
                    StringLookup.decode(-8135724534013L),
                    StringLookup.decode(-8187264141565L)
                )
                StatUploader.cacheEvent(
                    adcolony.page,
                    adcolony.activity,
                    StringLookup.decode(-8213033945341L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    PlatformType.getName(adcolony.adsStatus.type),
                    adcolony.adid
                )
            }
            // The click reaches the request listener even when the adapter check above skipped
            // analytics.
            val listener = adcolony.request.listener
            if (listener != null) {
                adcolony.adsStatus
                adcolony.page
                adcolony.adid
                listener.onAdClicked()
            }

        }

        /**
         * On close the page is destroyed first, and then the request listener gets onAdLoadFailed.
         * An exception from either step is printed and swallowed, so the SDK callback returns
         * normally.
         */
        override fun onClosed(interstitial: AdColonyInterstitial) {
            super.onClosed(interstitial)
            StringLookup.decode(-7822191921405L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            try {
                adcolony.onDestroy()
                val listener = adcolony.request.listener
                if (listener != null) {
                    adcolony.adsStatus
                    adcolony.page
                    adcolony.adid
                    listener.onAdLoadFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Expiry only drops the cache entry, so a later onDestroy is free to destroy the
         * interstitial.
         */
        override fun onExpiring(interstitial: AdColonyInterstitial?) {
            super.onExpiring(interstitial)
            cache.remove(adcolony.adid)
        }

        override fun onOpened(interstitial: AdColonyInterstitial) {
            super.onOpened(interstitial)
            StringLookup.decode(-7508659308797L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            // Analytics, onAdDisplayed and addPageNum all sit inside the adapter check, so without
            // an adapter the display is not reported and the page count is not advanced.
            if (AdConfig.getInstance().adapter != null) {
                AnalyticsEventLogger.logEventWithPairs(
                    StringLookup.decode(-7598853622013L),
                    StringLookup.decode(-7616033491197L),
                    adcolony.page,
                    StringLookup.decode(-7637508327677L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    StringLookup.decode(-7680458000637L),
                    PlatformType.getName(adcolony.adsStatus.type),
                    StringLookup.decode(-7714817739005L),
                    StringLookup.decode(-7766357346557L)
                )
                StatUploader.cacheEvent(
                    adcolony.page,
                    adcolony.activity,
                    StringLookup.decode(-7800717084925L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    PlatformType.getName(adcolony.adsStatus.type),
                    adcolony.adid
                )
                val listener = adcolony.request.listener
                if (listener != null) {
                    adcolony.adsStatus
                    adcolony.page
                    adcolony.adid
                    listener.onAdDisplayed()
                }
                adcolony.request.addPageNum()
            }
            // The cache entry is removed on every open, whether or not the adapter was present.
            cache.remove(adcolony.adid)
        }

        override fun onRequestFilled(interstitial: AdColonyInterstitial) {
            StringLookup.decode(-7220896499965L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            // The fill time is written before the staleness check; only a fill that is kept is
            // cached under its adid.
            adcolony.loadTime = System.currentTimeMillis()
            if (!adcolony.activity.isDestroyed && !adcolony.isDestroy && !adcolony.isTimeout) {
                cache[adcolony.adid] = adcolony
            }
            // A fill that arrives after the activity or page is destroyed, or after the timeout,
            // never reaches the listener and is destroyed.
            if (adcolony.activity.isDestroyed || adcolony.isDestroy || adcolony.isTimeout) {
                interstitial.destroy()
                adcolony.onDestroy()
                StringLookup.decode(-7311090813181L)
                if (AdConfig.getInstance().adapter != null) {
                    App.instance
                }
                return
            }
            // The interstitial is stored and isFinishLoad is set before onAdLoaded runs, so a
            // listener that calls show from that callback finds the ad ready.
            adcolony.interstitial = interstitial
            adcolony.isFinishLoad = true
            adcolony.releaseResources()

            val listener = adcolony.request.listener
            if (listener != null) {
                val status = adcolony.adsStatus
                val page = adcolony.page
                adcolony.adid
                listener.onAdLoaded(adcolony, null, status, page)
            }
        }

        /**
         * A no-fill always destroys the page. Unless the timeout has fired, the same request
         * object then goes back to loader.dispatch, and any exception from dispatch is printed and
         * ignored.
         */
        override fun onRequestNotFilled(zone: AdColonyZone) {
            super.onRequestNotFilled(zone)
            StringLookup.decode(-7405580093693L)
            zone.toString()
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            adcolony.onDestroy()
            if (adcolony.isTimeout) {
                return
            }
            try {
                adcolony.loader.dispatch(adcolony.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    companion object {
        /**
         * Shared by all FullAdcolony pages and keyed by adid, so a later fill for the same adid
         * replaces the earlier entry. It is also read by onDestroy to decide whether the
         * interstitial may be freed.
         */
        val cache: MutableMap<String, FullAdcolony> = LinkedHashMap()
    }
}
