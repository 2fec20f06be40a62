/*
 * Banner variant whose load() only queues a CustomLoadTask, built with this banner and the value
 * 1, on the UI thread through StatManager; onDestroy runs the base cleanup first, then drops
 * platformMessage.
 */
package com.github.mitefen.banner

import app.ads.AdLoader2
import android.app.Activity
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import com.github.mitefen.beans.PlatformMessage
import tasks.CustomLoadTask

class BannerCustom(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : BaseBannerUtils(activity, page, adid, adsStatus, loader, request) {

    var platformMessage: PlatformMessage? = null

    override fun load() {
        // Throws if StatManager has no instance; the loading work is done by the task, not by this
        // call.
        StatManager.getInstance()!!
            .postRunOnUiThread(CustomLoadTask(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        platformMessage = null
    }

}
