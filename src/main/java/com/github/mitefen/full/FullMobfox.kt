/*
 * Connects a Mobfox interstitial to the BaseFullUtils flow. load() posts a SideSheetRunnable on
 * the UI thread. loadAd either creates and loads the interstitial or, with no ad id, sends the
 * request back to the loader. onDestroy releases the SDK object.
 */
package com.github.mitefen.full

import android.app.Activity
import android.text.TextUtils
import ads.AppInitializer
import ads.dispatch.SideSheetRunnable
import app.ads.AdLoader2
import app.strings.StringLookup2
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import com.mobfox.android.MobfoxSDK

class FullMobfox(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseFullUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Stays null until loadAd creates it, and is set back to null by onDestroy.
     */
    var mobfoxFull: MobfoxSDK.MFXInterstitial? = null

    companion object {
        @JvmStatic
        fun loadAd(mobfox: FullMobfox) {
            // A null or empty ad id skips Mobfox entirely. AppInitializer.init runs, then the
            // request goes back to the loader.
            if (TextUtils.isEmpty(mobfox.getAdid())) {
                StringLookup2.decode(-6473572190461L)
                AppInitializer.init()
                mobfox.loader.dispatch(mobfox.getRequest())
            } else {
                // If SDK init fails, the exception is only printed and creating the interstitial
                // still goes ahead.
                try {
                    MobfoxSDK.init(mobfox.getActivity())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mobfox.mobfoxFull = MobfoxSDK.createInterstitial(
                    mobfox.getActivity(),
                    mobfox.getAdid(),
                    InterstitialListener2()
                )
                // Flags are reset after the interstitial exists and before its load starts.
                mobfox.resetFlags()
                MobfoxSDK.loadInterstitial(mobfox.mobfoxFull)
            }
        }
    }

    override fun load() {
        StatManager.getInstance().postRunOnUiThread(SideSheetRunnable(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        // The interstitial is released and then set to null, so a repeated onDestroy does not
        // release it twice.
        if (mobfoxFull != null) {
            MobfoxSDK.releaseInterstitial(mobfoxFull)
            mobfoxFull = null
        }
    }

    override fun show() {
        MobfoxSDK.showInterstitial(mobfoxFull)
    }
}
