/*
 * Loads one Google Mobile Ads interstitial for a page: load posts an AdLoadRunnable to the UI
 * thread, and AdmobLoadCallback handles the result. A loaded ad always gets a full-screen content
 * callback. If the activity and page are still live and no timeout has fired, the ad is stored,
 * given a paid-event listener and reported through onAdLoaded; otherwise the page is destroyed. A
 * failed load destroys the page and sends the request back through the loader unless the timeout
 * has fired.
 */
package com.github.mitefen.full

import android.app.Activity
import adcore.AdLoader
import adconfig.AdConfig
import app.ads.task.AdRevenueListener
import strings.StringLookup
import com.quarevan.hit.volm.dy.App
import com.quarevan.hit.volm.dy.view.AdLoadRunnable
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class FullAdmob(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader,
    request: PlatformRequest
) : BaseFullUtils(
    activity, page, adid, adsStatus, loader, request
) {
    var admobFullAd: InterstitialAd? = null
    override fun load() {
        StatManager.getInstance()
            .postRunOnUiThread(AdLoadRunnable(this, 2))
    }

    /**
     * The ad reference is dropped on every destroy, because no shared cache keeps it as the
     * AdColony page does.
     */
    public override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        admobFullAd = null
    }

    public override fun show() {
        admobFullAd?.show(activity)
    }


    class AdmobLoadCallback(val admob: FullAdmob) : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            super.onAdLoaded(interstitialAd)
            // The callback is attached before the staleness check, so even an ad that is about to
            // be discarded has it set.
            interstitialAd.fullScreenContentCallback = AdmobFullScreenCallback(admob)
            if (admob.activity.isDestroyed || admob.isDestroy || admob.isTimeout) {
                admob.onDestroy()
                // message strings are resolved but not used
                StringLookup.decode(-6645370882301L)
                if (AdConfig.getInstance().adapter != null) {
                    App.instance
                }
                return
            }
            // The ad is stored and isFinishLoad is set before the listener runs, so show works
            // from inside onAdLoaded.
            admob.admobFullAd = interstitialAd
            admob.admobFullAd?.onPaidEventListener = AdRevenueListener(admob, 1)

            admob.isFinishLoad = true
            admob.releaseResources()
            StringLookup.decode(-6705500424445L)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            val listener = admob.request.listener
            if (listener != null) {
                val status = admob.adsStatus
                val page = admob.page
                admob.adid
                listener.onAdLoaded(admob, null, status, page)
            }
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            StringLookup.decode(-6830054476029L)
            error.message
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            admob.admobFullAd = null
            admob.onDestroy()
            // After a timeout the page is still destroyed, but the request is not dispatched
            // again.
            if (admob.isTimeout) return
            try {
                admob.loader.dispatch(admob.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
