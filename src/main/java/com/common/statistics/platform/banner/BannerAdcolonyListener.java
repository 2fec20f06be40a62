/*
 * Receives AdColony banner callbacks for one BannerAdcolony and logs each one. Click and
 * first-show events are cached through StatUploader.cacheEvent, with the platform name and type
 * taken from owner.adsStatus. The same events go to the request's ads callback when one is set. A
 * filled request either puts the view back into its current parent or hands it to the callback. A
 * no-fill destroys the owner and, unless a banner was already shown, sends the request back to
 * owner.loader.
 */
package com.common.statistics.platform.banner;

import app.player.RunnableDispatcher;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.common.statistics.utils.StatUploader;

import app.strings.StringDecryptor;

public final class BannerAdcolonyListener extends AdColonyAdViewListener {
    public final BannerAdcolony owner;

    public BannerAdcolonyListener(BannerAdcolony owner) {
        this.owner = owner;
    }

    @Override
    public final void onClicked(AdColonyAdView ad) {
        super.onClicked(ad);

        L.log(StringDecryptor.decrypt(-54286833542743L));
        StatUploader.cacheEvent(owner.senseName, owner.activity, StringDecryptor.decrypt(-54372732888663L),
                PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
        try {
            // 1100 + 400 = 1500 ms after a click, a RunnableDispatcher built with this listener
            // and code 1 runs on the main looper. Any failure here is only printed, so the click
            // callback still returns normally.
            new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(this, 1), 1100 + 400);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onClosed(AdColonyAdView ad) {
        super.onClosed(ad);

        L.log(StringDecryptor.decrypt(-54381322823255L));
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onRequestFilled(AdColonyAdView ad) {
        L.log(StringDecryptor.decrypt(-53878811649623L));

        // A fill that arrives after the activity or the owner is gone is dropped by tearing the
        // owner down instead of delivering the view.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-53973300930135L));
            return;
        }

        // A refreshed view that already has a parent is detached. It goes back into that parent
        // only while the parent is attached to a window, and in that case the callback is skipped.
        // A new view, or one whose parent is off-window, is passed to onAdLoadWithAdid instead.
        ViewGroup adViewParent = null;
        if (ad != null && ad.getParent() != null) {
            adViewParent = (ViewGroup) ad.getParent();
            adViewParent.removeView(ad);
        }

        if (adViewParent != null && adViewParent.isAttachedToWindow()) {
            adViewParent.addView(ad);
        } else {
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, ad, owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    @Override
    public final void onRequestNotFilled(AdColonyZone zone) {
        super.onRequestNotFilled(zone);

        L.log(StringDecryptor.decrypt(-54054905308759L));
        // The owner is torn down before the retry, so the request returns to the loader with no
        // live banner left behind.
        owner.onDestroy();

        if (!owner.shown) {
            try {
                owner.loader.loadads(owner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onShow(AdColonyAdView ad) {
        super.onShow(ad);

        L.log(StringDecryptor.decrypt(-54153689556567L));

        // Returning here happens before shown is set, so a later onShow on a live activity can
        // still report.
        if (owner.activity.isDestroyed()) {
            L.log(owner.activity.getClass().getName() + StringDecryptor.decrypt(-54248178837079L));
            return;
        }

        // shown makes the impression event and onAdShow happen at most once per BannerAdcolony,
        // however often AdColony calls onShow.
        if (!owner.shown) {
            owner.shown = true;

            StatUploader.cacheEvent(owner.senseName, owner.activity, StringDecryptor.decrypt(-54278243608151L),
                    PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);

            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdShow(owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }
}
