/*
 * Receives Mintegral tracking callbacks for redirection, download progress and loading-dialog
 * events. Each callback performs a string lookup and checks AdConfig2 for an adapter. None of them
 * changes state or forwards the event elsewhere.
 */
package com.github.mitefen.nativead

import com.quarevan.hit.volm.dy.App
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.NativeListener
import app.rewarded.AdConfig2
import app.strings.StringLookup2

/**
 * The class has no fields, so nothing here depends on which campaign or ad instance triggered a
 * callback.
 */
class MintegralTrackingListener : NativeListener.NativeTrackingListener {
    override fun onDismissLoading(campaign: Campaign?) {
        StringLookup2.lookup(-57918690461949L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    override fun onDownloadFinish(campaign: Campaign?) {
        StringLookup2.lookup(-57257265498365L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    /**
     * progress is neither read nor stored.
     */
    override fun onDownloadProgress(progress: Int) {
        StringLookup2.lookup(-57407589353725L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    override fun onDownloadStart(campaign: Campaign?) {
        StringLookup2.lookup(-57111236610301L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String) {
        StringLookup2.lookup(-56948027853053L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    /**
     * Returns false, so the SDK's default loading dialog is not intercepted.
     */
    override fun onInterceptDefaultLoadingDialog(): Boolean {
        StringLookup2.lookup(-57566503143677L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
        return false
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {
        StringLookup2.lookup(-56767639226621L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    override fun onShowLoading(campaign: Campaign?) {
        StringLookup2.lookup(-57781251508477L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    override fun onStartRedirection(campaign: Campaign?, url: String?) {
        StringLookup2.lookup(-56608725436669L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }
}
