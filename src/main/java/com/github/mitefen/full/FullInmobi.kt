/*
 * Loads and shows an InMobi interstitial for one page and ad id, and reports progress to the
 * request's listener. load initializes the InMobi SDK first when needed, then loadRequest builds
 * the interstitial on the UI thread with an AdEventListener that receives every SDK callback. A
 * load that succeeds and is still wanted is stored in the shared companion cache under adid and
 * announced through onAdStatusChanged. A failed init, or a failed load before timeout, hands the
 * request back to the loader through dispatch. Display and dismissal remove the cache entry, and
 * onDestroy drops inmobiFullAd only when no entry for adid remains.
 */
package com.github.mitefen.full

import android.app.Activity
import com.quarevan.hit.volm.dy.App
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import app.ads.AdLoader2
import analytics.AnalyticsEventLogger
import app.rewarded.AdConfig2
import strings.StringDecoder3
import org.json.JSONException
import org.json.JSONObject

class FullInmobi(activity: Activity, page: String, adid: String, adsStatus: AdsStatus, loader: AdLoader2, request: PlatformRequest) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {


    /**
     * Set by loadRequest on the UI thread and used by show. onDestroy clears it only when cache
     * has no entry for adid, so a cached ad stays showable.
     */
    var inmobiFullAd: InMobiInterstitial? = null
    override fun load() {
        // When the SDK is already initialized, the init step is skipped and loading starts at
        // once. Otherwise loadRequest runs only from the success branch of the init callback.
        if (InMobiSdk.isSDKInitialized()) {
            loadRequest()
        } else {
            //初始化inmobi
            val consentObject = JSONObject()
            // JSONObject.put declares JSONException, so a failure is printed and init goes ahead
            // with whichever keys were set.
            try {
                // Marks GDPR consent as not available.
                consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false)
                consentObject.put(StringDecoder3.decode(-13912455547133L), StringDecoder3.decode(-13933930383613L))
                consentObject.put(InMobiSdk.IM_GDPR_CONSENT_IAB, StringDecoder3.decode(-13942520318205L))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val applicationContext = activity.applicationContext
            // Init runs whether or not an adapter is configured
            AdConfig2.ConfigInstance.getInstance().adapter

            //初始化inmobi
            InMobiSdk.init(applicationContext,  "YOUR_INMOBI_ACCOUNT_ID", consentObject, object : SdkInitializationListener {
                // A non-null error means init failed, and the request goes back to the loader
                // through dispatch; an exception from dispatch is printed, not thrown. A null
                // error means init succeeded, and loadRequest starts the ad load.
                override fun onInitializationComplete(e: Error?) {
                    if (e!=null){
                        StringDecoder3.decode(-29546136504573L)
                        e.message
                        if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                            App.instance
                        }
                        try {
                            loader.dispatch(request)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }else{
                        StringDecoder3.decode(-29606266046717L)
                        if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                            App.instance
                        }
                        loadRequest()
                    }
                }
            })
        }
    }

    fun loadRequest() {
        // The !! throws if getInstance() returns null. Each call builds a new InMobiInterstitial
        // and replaces the earlier reference. The listener holds this object so its callbacks can
        // reach page, adid and the request.
        StatManager.getInstance()!!.postRunOnUiThread{
            // InMobi placement id
            inmobiFullAd = InMobiInterstitial(activity, 0L, AdEventListener(
                this@FullInmobi))
            inmobiFullAd?.load()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resources are released after the base cleanup on every call. The interstitial reference
        // is cleared only if cache holds no entry for adid, whichever object that entry is.
        releaseResources()
        if (cache[adid] == null) {
            if (inmobiFullAd != null) {
                inmobiFullAd = null
            }
        }
    }

    override fun show() {
        // Does nothing if the ad was never created or was dropped by onDestroy.
        inmobiFullAd?.show()
    }
    /**
     * This is a nested class, not an inner one, so the owning FullInmobi is passed in explicitly.
     * Every callback acts through that reference and the shared cache.
     */
    class AdEventListener(@JvmField val inmobi: FullInmobi) :
        InterstitialAdEventListener() {

        public override fun onAdDismissed(ad: InMobiInterstitial) {
            super.onAdDismissed(ad)
            StringDecoder3.decode(-34262010595581L)
            if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                App.instance
            }
            // Dismissal clears the cache entry, then calls the listener's onAdLoaded.
            cache.remove(inmobi.adid)
            inmobi.request.listener?.onAdLoaded()
        }

        public override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
            super.onAdDisplayed(ad, info)
            StringDecoder3.decode(-33677895043325L)
            if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                App.instance
            }
            // The analytics event and the cached stat upload need a configured adapter. The
            // listener callback, savePageNum and cache removal below run either way.
            if (AdConfig2.ConfigInstance.getInstance().adapter != null) {
                AnalyticsEventLogger.logEventWithPairs(StringDecoder3.decode(-33755204454653L), StringDecoder3.decode(-33772384323837L), inmobi.page,
                        StringDecoder3.decode(-33793859160317L), PlatformName.getName(inmobi.adsStatus.name), StringDecoder3.decode(-33836808833277L), PlatformType.getName(inmobi.adsStatus.type),
                        StringDecoder3.decode(-33871168571645L), StringDecoder3.decode(-33922708179197L))


                StatUploader.cacheEvent(inmobi.page, inmobi.activity, StringDecoder3.decode(-33957067917565L),
                        PlatformName.getName(inmobi.adsStatus.name), PlatformType.getName(inmobi.adsStatus.type), inmobi.adid)
            }
            inmobi.request.listener?.onAdDisplayed()
            inmobi.request.savePageNum()
            // With the entry gone, a later onDestroy for this adid clears inmobiFullAd.
            cache.remove(inmobi.adid)
        }

        override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            super.onAdLoadFailed(ad, status)
            StringDecoder3.decode(-33407312103677L)
            status.message
            if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                App.instance
            }
            // onDestroy runs before the retry, so the failed interstitial is released, and cleared
            // when cache has no entry for adid. The retry is skipped once isTimeout is set.
            inmobi.onDestroy()
            if (!inmobi.isTimeout) {
                try {
                    inmobi.loader.dispatch(inmobi.request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onAdClicked(ad: InMobiInterstitial, info: MutableMap<Any, Any>?) {
            super.onAdClicked(ad, info)
            StringDecoder3.decode(-33978542754045L)
            if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                App.instance
            }
            if (AdConfig2.ConfigInstance.getInstance().adapter != null) {
                AnalyticsEventLogger.logEventWithPairs(StringDecoder3.decode(-34047262230781L), StringDecoder3.decode(-34064442099965L), inmobi.page,
                        StringDecoder3.decode(-34085916936445L), PlatformName.getName(inmobi.adsStatus.name), StringDecoder3.decode(-34128866609405L), PlatformType.getName(inmobi.adsStatus.type),
                        StringDecoder3.decode(-34163226347773L), StringDecoder3.decode(-34214765955325L))

                StatUploader.cacheEvent(inmobi.page, inmobi.activity, StringDecoder3.decode(-34240535759101L),
                        PlatformName.getName(inmobi.adsStatus.name), PlatformType.getName(inmobi.adsStatus.type), inmobi.adid)
            }
            // The listener hears about the click whether or not an adapter is configured.
            inmobi.request.listener?.onAdClicked()
        }

        override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
            super.onAdLoadSucceeded(ad, info)

            StringDecoder3.decode(-33510391318781L)
            if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                App.instance
            }

            // Recorded on every success, even one that is discarded below.
            inmobi.loadTime = System.currentTimeMillis()
            // Only a load that is still wanted is cached; a late one is not, so the onDestroy call
            // below can drop inmobiFullAd and nothing keeps the destroyed page.
            if (!inmobi.activity.isDestroyed && !inmobi.isDestroy && !inmobi.isTimeout) {
                cache[inmobi.adid] = inmobi
            }
            // Example: if isTimeout is true, nothing is cached and onDestroy clears inmobiFullAd,
            // provided no other entry holds adid. If all three flags are false, the object is
            // cached, finishLoad is set, and the listener gets this object with a null second
            // argument.
            if (inmobi.activity.isDestroyed || inmobi.isDestroy || inmobi.isTimeout) {
                inmobi.onDestroy()
                StringDecoder3.decode(-33587700730109L)
                if (AdConfig2.ConfigInstance.getInstance().adapter!=null){
                    App.instance
                }
            } else {
                inmobi.finishLoad = true
                inmobi.releaseResources()
                inmobi.request.listener?.onAdStatusChanged(inmobi, null, inmobi.adsStatus, inmobi.page)
            }
        }

    }

    /**
     * Shared by every FullInmobi instance. A second successful load for the same adid overwrites
     * the earlier instance.
     */
    companion object {
        // Loaded ads keyed by ad id
        val cache = LinkedHashMap<String, FullInmobi>()
    }
}
