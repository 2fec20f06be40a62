/*
 * Base for banner ad pages built on AdsPage: it creates a BannerLoadTask as each instance is
 * constructed and wraps a banner view in a container layout picked by the ad type. Subclasses such
 * as BannerVungle call addBannerMargin once their view is ready and then size and report the
 * returned container.
 */
package com.github.mitefen.banner

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ads.AdLoader2
import app.ads.AdsPage
import app.rewarded.AdConfig2
import app.ads.callback.BannerLoadTask
import toast.ToastExtension
import com.common.statistics.constant.PlatformType
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import com.github.mitefen.R

abstract class BaseBannerUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : AdsPage(activity, page, adid, adsStatus, loader, request) {
    var isFinishLoad = false
    var loadTime: Long = 0
    var isTimeout = false
    private val layoutInflater: LayoutInflater? =
        LayoutInflater.from(activity)

    /**
     * This runs before subclass property initializers, so the task gets this before a subclass has
     * set its own fields.
     */
    init {
        BannerLoadTask(this, loader, request)
    }

    open fun onPause() {}
    open fun onResume() {}
    /**
     * Each call inflates a new container with no root, so the result has no layout params and
     * callers must set them. The inner container is emptied before the view is added, so it holds
     * exactly one child.
     */
    fun addBannerMargin(view: View?): LinearLayout {
        val layoutResId =
            if (isBanner) R.layout.container_banner_one else R.layout.container_banner_two
        val container = layoutInflater?.inflate(layoutResId, null, false) as LinearLayout
        val margin = container.findViewById<LinearLayout>(R.id.container)
        margin.removeAllViews()
        margin.addView(view)
        val extension = AdConfig2.instance.extension
        // Any non-null extension is cast to ToastExtension, which throws if it is another type;
        // when it succeeds, the toast view is shown and wired to the activity.
        if (extension != null) {
            val toastExtension = extension as ToastExtension
            container.findViewById<View>(R.id.admobile_toast).visibility = View.VISIBLE
            container.findViewById<View>(R.id.admobile_toast)
                .setOnClickListener(toastExtension.createClickListener(activity))
        }
        return container
    }


    /**
     * Type BANNER means the small banner layout and height; any other type uses the larger one.
     */
    val isBanner: Boolean
        get() = adsStatus.type == PlatformType.BANNER

}
