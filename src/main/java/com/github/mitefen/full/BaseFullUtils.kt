/*
 * Base for full-screen ad pages that keeps the load-state flags which subclass callbacks set when
 * a fill is accepted or a timeout applies. On construction it also passes the page, its loader and
 * its request to a FullLoadTask.
 */
package com.github.mitefen.full

import android.app.Activity
import adcore.AdLoader
import app.ads.AdsPage
import adconfig.AdConfig
import ads.dispatch.FullLoadTask
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest

abstract class BaseFullUtils constructor(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader,
    request: PlatformRequest
) : AdsPage(activity, page, adid, adsStatus, loader, request), IFullAd {

    /**
     * Subclasses set this to true only after a fill has passed their destroyed and timeout checks;
     * resetFlags clears it along with isTimeout.
     */
    var isFinishLoad = false
    var loadTime: Long = 0
    var isTimeout = false

    init {
        // constructed without keeping a reference
        FullLoadTask(this, loader, 0, request)
    }

    fun resetFlags() {
        isTimeout = false
        isFinishLoad = false
        AdConfig.getInstance().adapter
    }

    fun releaseResources() {
        AdConfig.getInstance().adapter
    }
}
