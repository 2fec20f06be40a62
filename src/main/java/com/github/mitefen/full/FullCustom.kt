/*
 * Shows an ad from the app's own platform instead of an SDK: load posts an AdDispatchTask, and
 * show passes this page to AdPlatformFullActivity before starting it. show needs a platformMessage
 * and a page that is not destroyed. Because onDestroy clears the message, a destroyed page cannot
 * be shown even if isDestroy is later reset.
 */
package com.github.mitefen.full

import android.app.Activity
import android.content.Intent
import adcore.AdLoader
import adconfig.AdConfig
import app.ads.task.AdDispatchTask
import strings.StringLookup
import com.quarevan.hit.volm.dy.App
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import com.github.mitefen.beans.PlatformMessage
import com.github.mitefen.custom.full.AdPlatformFullActivity
import java.util.Objects

class FullCustom(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader,
    request: PlatformRequest
) : BaseFullUtils(
    activity, page, adid, adsStatus, loader, request
) {
    var platformMessage: PlatformMessage? = null
    var urlMapping: Map<String, String>? = null
    override fun load() {
        StatManager.getInstance()
            .postRunOnUiThread(AdDispatchTask(this, 1))
    }

    public override fun onDestroy() {
        super.onDestroy()
        platformMessage = null
    }

    public override fun show() {
        // Either condition makes show return without starting anything or notifying the request
        // listener.
        if (isDestroy || platformMessage == null) {
            // message strings are resolved but not used
            StringLookup.decode(-24821672478973L)
            isDestroy
            StringLookup.decode(-24868917119229L)
            Objects.toString(platformMessage)
            if (AdConfig.getInstance().adapter != null) {
                App.instance
            }
            return
        }
        // The static field is set before startActivity so the new activity can find this page. It
        // stays set even when the launch is skipped or throws.
        AdPlatformFullActivity.activeCustom = this
        val intent = Intent(activity, AdPlatformFullActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // If the host activity is already destroyed, the launch is skipped silently; a failed
            // startActivity is printed and swallowed.
            if (!this.activity.isDestroyed) {
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
