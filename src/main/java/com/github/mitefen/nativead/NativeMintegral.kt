/*
 * Implements a Mintegral native ad unit on top of BaseNativeUtils. load posts an AdDispatchTask
 * built with this instance and code 1 to the UI thread, and onDestroy releases the SDK handler.
 */
package com.github.mitefen.nativead

import android.app.Activity
import app.ads.AdLoader2
import app.ads.callback.AdDispatchTask
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import com.mbridge.msdk.out.MBNativeHandler

class NativeMintegral(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseNativeUtils(activity, page, adid, adsStatus, loader, request) {
    /**
     * This is null until assigned. MintegralAdListener dereferences it with !! when an ad loads,
     * and onDestroy releases it only if present.
     */
    var mNativeHandle: MBNativeHandler? = null

    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(AdDispatchTask(this,1))
    }

    /**
     * Base teardown runs before the handler is released. The release is skipped while the handle
     * is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        mNativeHandle?.release()
    }
}
