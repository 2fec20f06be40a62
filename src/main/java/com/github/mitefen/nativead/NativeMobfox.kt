/*
 * Implements a Mobfox native ad unit on top of BaseNativeUtils. load posts an AdLoadTask with code
 * 3 to the UI thread. setUpNative is the static setup path: it initialises the SDK, creates the
 * native object with a MobfoxListener, inflates a layout by page index and starts loading. Pause
 * and resume are forwarded to the SDK, and onDestroy releases the native object. The update
 * helpers write an image or text only when both the view and the value are non-null.
 */
package com.github.mitefen.nativead

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.AdLoader2
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import com.mobfox.android.MobfoxSDK
import ads.AppInitializer
import app.strings.StringLookup2
import ads.tasks.AdLoadTask

class NativeMobfox(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * Stays null until setUpNative inflates the layout for the page index.
     */
    var nativeLayout: RelativeLayout? = null
    var mobfoxNative: MobfoxSDK.MFXNative? = null

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(AdLoadTask(this,3))
    }

    override fun onPause() {
        super.onPause()
        MobfoxSDK.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        MobfoxSDK.onResume(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the field to null after release means a second onDestroy call does not release
        // the object again.
        if (mobfoxNative != null) {
            MobfoxSDK.releaseNative(mobfoxNative)
            mobfoxNative = null
        }
    }

    fun updateNativeImage(view: ImageView?, bitmap: Bitmap?) {
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap)
        }
    }

    fun updateNativeText(view: TextView?, text: String?) {
        if (view != null && text != null) {
            view.text = text
        }
    }

    companion object {
        @JvmStatic
        fun setUpNative(mobfox: NativeMobfox) {
            // With an empty ad id, no native object is created. AppInitializer.init runs and the
            // request goes straight back to the loader.
            if (TextUtils.isEmpty(mobfox.adid)) {
                StringLookup2.lookup(-52296578271485L)
                AppInitializer.init()
                mobfox.loader.dispatch(mobfox.request)
                return
            }
            // An init failure is only printed, and setup continues to createNative.
            try {
                MobfoxSDK.init(mobfox.activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mobfox.mobfoxNative =
                MobfoxSDK.createNative(
                    mobfox.activity,
                    mobfox.adid,
                    MobfoxListener() as MobfoxSDK.MFXNativeListener
                )
            // Any page index outside 0 to 2 leaves contentRes at 0.
            var contentRes = 0
            when (mobfox.request.pageIndex()) {
                0 -> contentRes = R.layout.activity_big_native_ads
                1 -> contentRes = R.layout.activity_native_ads
                2 -> contentRes = R.layout.activity_simple_native_ads
            }
            mobfox.nativeLayout = mobfox.activity.layoutInflater.inflate(
                contentRes,
                null
            ) as RelativeLayout
            // Loading is started last, after both mobfoxNative and nativeLayout have been
            // assigned.
            MobfoxSDK.loadNative(mobfox.mobfoxNative)
        }
    }
}
