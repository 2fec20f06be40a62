/*
 * Receives AdMob AdListener callbacks for one BannerAdmob. Clicks on a live activity bump the
 * AdAvailabilityChecker quota counter, cache a click event and notify the request's callback. A
 * load delivers or reattaches owner.adView. A failed load destroys the owner and retries through
 * owner.loader unless noRetry is set.
 */
package com.common.statistics.platform.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.AdAvailabilityChecker;
import com.common.statistics.utils.L;
import com.common.statistics.utils.StatUploader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.strings.StringDecryptor;

public final class BannerAdmobListener extends AdListener {
    public final BannerAdmob owner;

    public BannerAdmobListener(BannerAdmob owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();

        L.log(StringDecryptor.decrypt(-63581142771287L));

        // Clicks on a destroyed activity return before the quota counter and the event, so they
        // are not counted.
        if (owner.activity.isDestroyed()) {
            L.log(owner.activity.getClass().getName() + StringDecryptor.decrypt(-63654157215319L));
            return;
        }
        AdAvailabilityChecker.incrementQuotaCounter();

        StatUploader.cacheEvent(owner.senseName, owner.activity, StringDecryptor.decrypt(-63684221986391L),
                PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();

        L.log(StringDecryptor.decrypt(-63443703817815L));

        // A close on a destroyed activity is only logged, and the callback is not told.
        if (owner.activity.isDestroyed()) {
            L.log(owner.activity.getClass().getName() + StringDecryptor.decrypt(-63551078000215L));
            return;
        }

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);

        L.log(StringDecryptor.decrypt(-63104401401431L) + error.getMessage());
        // onDestroy clears owner.adView before any retry, so the failed view is not reused. An
        // exception from loadads is only printed.
        owner.onDestroy();
        if (!owner.noRetry) {
            try {
                owner.loader.loadads(owner.request);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Only the superclass runs. Show reporting for AdMob banners does not happen in this listener.
     */
    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        L.log(StringDecryptor.decrypt(-63190300747351L));

        // A late load for a destroyed activity or owner is discarded, as in the AdColony listener.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-63271905125975L));
            return;
        }

        // The view is put back into its current parent when that parent is still attached to a
        // window. Otherwise the callback receives owner.adView.
        ViewGroup adViewParent = null;
        if (owner.adView != null && owner.adView.getParent() != null) {
            adViewParent = (ViewGroup) owner.adView.getParent();
            adViewParent.removeView(owner.adView);
        }

        if (adViewParent != null && adViewParent.isAttachedToWindow()) {
            adViewParent.addView(owner.adView);
        } else {
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, owner.adView, owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        L.log(StringDecryptor.decrypt(-63340624602711L));
    }
}
