/*
 * Wraps an AdColony interstitial as a rewarded ad page. load posts an AdLoadRunnable onto the UI
 * thread through StatManager. The nested listener then receives SDK callbacks: it stores a filled
 * ad on its page and in a shared static cache keyed by ad id, reports clicks and opens to
 * analytics and StatUploader, and forwards events to the request's listener. A missing fill
 * destroys the page and, unless the timeout has fired, hands the request back to the loader. While
 * a page is cached for its ad id, onDestroy leaves the interstitial alone.
 */
package com.github.mitefen.rewarded

import app.ads.AdLoader2
import analytics.AnalyticsEventLogger
import android.app.Activity
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.quarevan.hit.volm.dy.App
import com.quarevan.hit.volm.dy.view.AdLoadRunnable
import com.common.statistics.api.StatManager
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.StatUploader
import com.github.mitefen.PlatformRequest
import rewarded.AdConfig
import strings.StringDecoder

class RewardedAdcolony(
    activity: Activity, page: String, adid: String, adsStatus: AdsStatus, loader: AdLoader2, request: PlatformRequest
) : BaseRewardedAdUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Set only by onRequestFilled, on a fill that passed the liveness checks. show and onDestroy
     * read it.
     */
    @JvmField
    var interstitial: AdColonyInterstitial? = null

    override fun load() {
        // Loading runs on the UI thread; AdLoadRunnable receives this page and the argument 3.
        StatManager.getInstance()!!.postRunOnUiThread(AdLoadRunnable(this, 3))
    }

    //广告销毁，释放内存
    override fun onDestroy() {
        super.onDestroy()
        loadAdConfig()
        // While any page is cached under this ad id, the interstitial is kept so a filled ad
        // outlives the page's destruction. Once opening or expiry removes the entry, destroy
        // releases it.
        if (cache[adid] == null) {
            interstitial?.destroy()
            interstitial = null
        }
    }

    override fun show() {
        // Nothing happens when no ad is attached or the ad has expired; the caller gets no signal
        // in either case.
        if (interstitial != null) {
            if (!interstitial!!.isExpired) {
                interstitial!!.show()
            }
        }
    }

    /**
     * Keeps a strong reference to its page; each callback reads page, adid, adsStatus and request
     * from it.
     */
    class InterstitialEventListener(val adcolony: RewardedAdcolony) : AdColonyInterstitialListener() {
        //广告被点击
        override fun onClicked(ad: AdColonyInterstitial) {
            super.onClicked(ad)
            StringDecoder.decode(-109909269580029L)
            if (AdConfig.ConfigInstance.instance.adapter != null) {
                App.instance
            }
            val adapter = AdConfig.ConfigInstance.instance.adapter
            if (adapter != null) {
                /**统计afad广告行为*/
                AnalyticsEventLogger.logEventWithPairs(
                    StringDecoder.decode(-110008053827837L),
                    StringDecoder.decode(-110025233697021L),
                    adcolony.page,
                    StringDecoder.decode(-110046708533501L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    StringDecoder.decode(-110089658206461L),
                    PlatformType.getName(adcolony.adsStatus.type),
                    StringDecoder.decode(-110124017944829L),
                    StringDecoder.decode(-110175557552381L)
                )
                StatUploader.cacheEvent(
                    adcolony.page,
                    adcolony.activity,
                    StringDecoder.decode(-110201327356157L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    PlatformType.getName(adcolony.adsStatus.type),
                    adcolony.adid
                )
            }
            // The request listener hears of the click whether or not an adapter is configured.
            val listener = adcolony.request.listener
            if (listener != null) {
                adcolony.adsStatus
                adcolony.page
                adcolony.adid
                listener.onAdClicked()
            }

        }

        //广告被关闭
        override fun onClosed(ad: AdColonyInterstitial) {
            super.onClosed(ad)
            StringDecoder.decode(-109776125593853L)
            if (AdConfig.ConfigInstance.instance.adapter != null) {
                App.instance
            }
            val listener = adcolony.request.listener
            if (listener != null) {
                adcolony.adsStatus
                adcolony.page
                adcolony.adid
                listener.onAdLoaded()
            }
        }

        override fun onExpiring(ad: AdColonyInterstitial?) {
            super.onExpiring(ad)
            // Drops the cache entry so a later onDestroy of the page destroys the expiring
            // interstitial.
            cache.remove(adcolony.adid)
        }

        //广告开始播放
        override fun onOpened(ad: AdColonyInterstitial) {
            super.onOpened(ad)
            StringDecoder.decode(-109445413112061L)
            if (AdConfig.ConfigInstance.instance.adapter != null) {
                App.instance
            }
            val adapter = AdConfig.ConfigInstance.instance.adapter
            if (adapter != null) {
                /**统计afad广告行为*/
                AnalyticsEventLogger.logEventWithPairs(
                    StringDecoder.decode(-109552787294461L),
                    StringDecoder.decode(-109569967163645L),
                    adcolony.page,
                    StringDecoder.decode(-109591442000125L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    StringDecoder.decode(-109634391673085L),
                    PlatformType.getName(adcolony.adsStatus.type),
                    StringDecoder.decode(-109668751411453L),
                    StringDecoder.decode(-109720291019005L)
                )
                StatUploader.cacheEvent(
                    adcolony.page,
                    adcolony.activity,
                    StringDecoder.decode(-109754650757373L),
                    PlatformName.getName(adcolony.adsStatus.name),
                    PlatformType.getName(adcolony.adsStatus.type),
                    adcolony.adid
                )
                // The page count is saved only when an adapter is configured.
                adcolony.request.savePageNum()
            }
            val listener = adcolony.request.listener
            if (listener != null) {
                adcolony.adsStatus
                adcolony.page
                adcolony.adid
                listener.onAdDisplayed()
            }
            // Once the ad has been shown, its ad id leaves the cache, so onDestroy will free the
            // interstitial.
            cache.remove(adcolony.adid)
        }

        //广告加载完成
        override fun onRequestFilled(ad: AdColonyInterstitial) {
            StringDecoder.decode(-109106110695677L)
            if (AdConfig.ConfigInstance.instance.adapter != null) {
                App.instance
            }
            //缓存上次加载完成的时间戳，广告ID，对象
            adcolony.loadTime = System.currentTimeMillis()

            // A fill is kept, and cached, only if the activity and this page are still alive and
            // the timeout has not fired. Otherwise the ad is not attached or cached, and both it
            // and the page are destroyed.
            if (!adcolony.activity.isDestroyed && !adcolony.isDestroy && !adcolony.isTimeout) {
                // The cache entry is written before the interstitial is attached; a later fill for
                // the same ad id replaces this entry.
                cache[adcolony.adid] = adcolony
                adcolony.interstitial = ad
                adcolony.isFinishLoad = true
                adcolony.loadAdConfig()
                val listener = adcolony.request.listener
                if (listener != null) {
                    val adsStatus = adcolony.adsStatus
                    val page = adcolony.page
                    adcolony.adid
                    // The listener receives this page as the loaded ad, with null as the second
                    // argument.
                    listener.onAdStatusChanged(adcolony, null, adsStatus, page)
                }
                return
            }
            // The fill is destroyed directly here, since it was never stored in interstitial for
            // onDestroy to release.
            ad.destroy()
            adcolony.onDestroy()
            StringDecoder.decode(-109213484878077L)
            if (AdConfig.ConfigInstance.instance.adapter != null) {
                App.instance
            }
        }

        //广告请求失败
        override fun onRequestNotFilled(zone: AdColonyZone) {
            super.onRequestNotFilled(zone)
            StringDecoder.decode(-109325154027773L)
            zone.toString()
            if (AdConfig.ConfigInstance.instance.adapter != null) {
                App.instance
            }
            // The page is destroyed before the timeout check, so a no-fill that arrives after the
            // timeout still releases the page but is not retried.
            adcolony.onDestroy()
            if (adcolony.isTimeout) {
                return
            }
            try {
                // The retry goes back through the loader with the same request; any exception is
                // printed and swallowed, so the failure is not passed on from here.
                adcolony.loader.dispatch(adcolony.request)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared by all instances, with one entry per ad id; the last fill wins, and the entry is
     * removed when the ad opens or expires.
     */
    companion object {
        /**
         * 保存广告对象，如果重复被销毁了，缓存使用
         */
        private val cache = mutableMapOf<String, RewardedAdcolony>()
    }

}
