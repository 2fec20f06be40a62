/*
 * Handles native-ad callbacks from the Mintegral SDK for one NativeMintegral instance. When ads
 * load, it takes the first campaign and fills a layout chosen by the request's page. It registers
 * the view with mNativeHandle and hands the finished view to the request listener. On an SDK error
 * or an empty result, it destroys the instance and passes the request back to
 * mintegral.loader.dispatch. Clicks and impressions are recorded through AppAction and
 * StatUploader only when AdConfig2 holds an adapter, and are then forwarded to the request
 * listener.
 */
package com.github.mitefen.nativead

import adapter.NativeAdAdapter
import analytics.AppAction
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarevan.hit.volm.dy.App
import com.bumptech.glide.Glide
import com.common.statistics.constant.PlatformName
import com.common.statistics.constant.PlatformType
import com.common.statistics.utils.StatUploader
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.widget.MBAdChoice
import app.rewarded.AdConfig2
import app.strings.StringLookup2

/**
 * Every callback reads the page, status, ad id, activity and request from the wrapped
 * NativeMintegral, so one listener serves exactly one ad instance.
 */
class MintegralAdListener(val mintegral: NativeMintegral) : NativeListener.NativeAdListener {
    /**
     * Click statistics run only if AdConfig2 has an adapter, but the request listener's
     * onAdClicked fires either way.
     */
    override fun onAdClick(campaign: Campaign?) {
        StringLookup2.lookup(-51295850891517L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
        val adapter = AdConfig2.getInstance().adapter
        if (adapter != null) {
            AppAction.setAction(
                StringLookup2.lookup(-51386045204733L),
                StringLookup2.lookup(-51403225073917L),
                mintegral.page,
                StringLookup2.lookup(-51424699910397L),
                PlatformName.getName(mintegral.adsStatus.name),
                StringLookup2.lookup(-51467649583357L),
                PlatformType.getName(mintegral.adsStatus.type),
                StringLookup2.lookup(-51502009321725L),
                StringLookup2.lookup(-51553548929277L)
            )
            // Caches the click event for later upload. It is keyed by page, activity, platform
            // name and type, and ad id.
            StatUploader.cacheEvent(
                mintegral.page, mintegral.activity, StringLookup2.lookup(-51579318733053L),
                PlatformName.getName(mintegral.adsStatus.name),
                PlatformType.getName(mintegral.adsStatus.type),
                mintegral.adid
            )
        }
        if (mintegral.request.listener != null) mintegral.request.listener!!.onAdClicked()
    }

    override fun onAdFramesLoaded(frames: MutableList<Frame>?) {
        StringLookup2.lookup(-51587908667645L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
    }

    /**
     * onDestroy runs before the redispatch, so the failed instance's handler is released first. An
     * exception from dispatch is printed and swallowed, which leaves the request undispatched.
     */
    override fun onAdLoadError(message: String?) {
        StringLookup2.lookup(-51192771676413L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
        mintegral.onDestroy()
        try {
            mintegral.loader.dispatch(mintegral.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only campaigns[0] is shown. A null or empty list goes to onAdLoadError instead.
     */
    override fun onAdLoaded(campaigns: List<Campaign>?, type: Int) {
        if (campaigns != null && campaigns.isNotEmpty()) {
            val campaign = campaigns[0]
            val videoLength = campaign.videoLength
            // For any page other than 0, 1 or 2, contentRes stays 0 and that id is passed to
            // inflate.
            var contentRes = 0
            when (mintegral.request.page) {
                0 -> contentRes = R.layout.activity_big_native_ad
                1 -> contentRes = R.layout.activity_native_ad
                2 -> contentRes = R.layout.activity_full_native_ad
            }
            // Inflated with a null parent, so the view stays detached while it is being bound.
            val adView = LayoutInflater.from(mintegral.activity).inflate(contentRes, null)
            val adTitle = adView.findViewById<TextView>(R.id.ad_app_title)
            adTitle.text = campaign.appName
            val adBody = adView.findViewById<TextView>(R.id.ad_body)
            adBody.text = campaign.appDesc
            val adButton = adView.findViewById<TextView>(R.id.ad_button)

            val adIcon = adView.findViewById<ImageView>(R.id.ad_icon)
            Glide.with(mintegral.activity).load(campaign.iconUrl).into(adIcon)
            val videoView = adView.findViewById<FrameLayout>(R.id.video)

            // The still image is added only when imageUrl is non-empty. In that case the whole ad
            // view is also registered with the handler, in addition to the registration further
            // down.
            if (!(TextUtils.isEmpty(campaign.imageUrl))) {
                val imgView = ImageView(mintegral.activity)
                imgView.scaleType = ImageView.ScaleType.FIT_XY
                videoView.addView(
                    imgView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                Glide.with(mintegral.activity).load(campaign.imageUrl).into(imgView)
                // mNativeHandle must already be set, because the !! throws if it is null.
                mintegral.mNativeHandle!!.registerView(adView, campaign)
            }
            // The media view is always added after any image, so in the FrameLayout it is drawn on
            // top of it.
            val mbView = MBMediaView(mintegral.activity)
            videoView.addView(
                mbView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            mbView.setNativeAd(campaign)
            val adChoice = adView.findViewById<MBAdChoice>(R.id.ad_choice)
            // The WRAP_CONTENT defaults are overwritten at once by the campaign's ad-choice width
            // and height.
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.height = campaign.adchoiceSizeHeight
            lp.width = campaign.adchoiceSizeWidth
            adChoice.layoutParams = lp
            adChoice.setCampaign(campaign)
            val callToAction = adView.findViewById<TextView>(2131361892)
            callToAction.text = campaign.adCall
            // Clicks on the whole view, the title and the call-to-action text are all passed to
            // the SDK in one registerView call anchored on the title view.
            val clickViews: MutableList<View?> = ArrayList()
            clickViews.add(adView)
            clickViews.add(adTitle)
            StringLookup2.lookup(-50956548475133L)
            clickViews.add(callToAction) //the callaction
            mintegral.mNativeHandle!!.registerView(adTitle, clickViews, campaign)
            StringLookup2.lookup(-50973728344317L)
            if (AdConfig2.getInstance().adapter != null) {
                App.context
            }
            // This check comes after all binding. If the activity died or the instance was
            // destroyed meanwhile, the handler is released and the listener is never notified.
            if (mintegral.activity.isDestroyed || mintegral.isDestroy) {
                mintegral.onDestroy()
                StringLookup2.lookup(-51072512592125L)
                if (AdConfig2.getInstance().adapter != null) {
                    App.context
                }
                return
            }
            val adapter = AdConfig2.getInstance().adapter
            if (adapter != null) {
                val nativeAdAdapter = adapter as NativeAdAdapter
                // Show the close view and let the adapter handle its clicks
                adView.findViewById<View>(2131362045)?.visibility = View.VISIBLE
                adView.findViewById<View>(2131362045)
                    ?.setOnClickListener(nativeAdAdapter.closeClickListener(mintegral.activity))
            }
            // This is the only point where the bound view leaves this class, together with the
            // status and page.
            if (mintegral.request.listener != null) mintegral.request.listener!!.onAdStatusChanged(
                mintegral, adView, mintegral.adsStatus,
                mintegral.page
            )
        } else {
            // An empty result takes the same destroy-and-redispatch path as an SDK error.
            onAdLoadError(StringLookup2.lookup(-51158411938045L))
        }
    }

    /**
     * If the activity is already destroyed, the impression is dropped: no statistics are recorded,
     * onAdDisplayed is not called and savePageNum does not run.
     */
    override fun onLoggingImpression(type: Int) {
        StringLookup2.lookup(-51738232523005L)
        if (AdConfig2.getInstance().adapter != null) {
            App.context
        }
        if (mintegral.activity.isDestroyed) {
            mintegral.activity.javaClass.toString()
            StringLookup2.lookup(-51837016770813L)
            if (AdConfig2.getInstance().adapter != null) {
                App.context
            }
            return
        }

        if (AdConfig2.getInstance().adapter != null) {
            AppAction.setAction(
                StringLookup2.lookup(-51867081541885L),
                StringLookup2.lookup(-51884261411069L),
                mintegral.page,
                StringLookup2.lookup(-51905736247549L),
                PlatformName.getName(mintegral.adsStatus.name),
                StringLookup2.lookup(-51948685920509L),
                PlatformType.getName(mintegral.adsStatus.type),
                StringLookup2.lookup(-51983045658877L),
                StringLookup2.lookup(-52034585266429L)
            )
            StatUploader.cacheEvent(
                mintegral.page, mintegral.activity, StringLookup2.lookup(-52068945004797L),
                PlatformName.getName(mintegral.adsStatus.name),
                PlatformType.getName(mintegral.adsStatus.type),
                mintegral.adid
            )
        }
        if (mintegral.request.listener != null) mintegral.request.listener!!.onAdDisplayed()
        // savePageNum runs after onAdDisplayed, once for each logged impression.
        mintegral.request.savePageNum()
    }
}
