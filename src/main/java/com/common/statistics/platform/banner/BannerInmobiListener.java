/*
 * Handles InMobi banner events for one BannerInmobi, and most of them are only logged. A click
 * caches an event, tells the request's callback, and schedules an AdTaskRunnable. The first
 * impression is reported once, guarded by owner.shown. A successful load wraps the banner in a
 * LinearLayout sized to the banner format, marks the owner loaded, cancels its timeout and
 * delivers the layout. A failed load destroys the owner and retries only if neither loadAttempted
 * nor shown is set.
 */
package com.common.statistics.platform.banner;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quarevan.hit.volm.dy.utils.billing.AdTaskRunnable;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.common.statistics.utils.StatUploader;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

import app.strings.StringDecryptor;

public final class BannerInmobiListener extends BannerAdEventListener {
    public final BannerInmobi owner;

    public BannerInmobiListener(BannerInmobi owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(@NonNull Object inMobiBanner, Map map) {
        super.onAdClicked((InMobiBanner) inMobiBanner, map);

        L.log(StringDecryptor.decrypt(-62447271405143L));
        StatUploader.cacheEvent(owner.senseName, owner.activity, StringDecryptor.decrypt(-62524580816471L),
                PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);

        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }

        try {
            // The AdTaskRunnable, built with this listener and code 1, runs on the main looper
            // 1100 + 400 = 1500 ms after the click. A failure is only printed.
            new Handler(Looper.getMainLooper()).postDelayed(new AdTaskRunnable(this, 1), 1100 + 400);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
        super.onAdDismissed(inMobiBanner);

        L.log(StringDecryptor.decrypt(-61639817553495L));
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
        super.onAdDisplayed(inMobiBanner);

        L.log(StringDecryptor.decrypt(-61519558469207L));
    }

    @Override
    public final void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus status) {
        // A fetch failure is only logged. Teardown and retry are left to onAdLoadFailed.
        super.onAdFetchFailed(inMobiBanner, status);

        L.log(StringDecryptor.decrypt(-61390709450327L));
    }

    @Override
    public final void onAdFetchSuccessful(@NonNull Object inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdFetchSuccessful((InMobiBanner) inMobiBanner, adMetaInfo);

        L.log(StringDecryptor.decrypt(-62052134413911L));
    }

    @Override
    public final void onAdImpression(@NonNull Object inMobiBanner) {
        super.onAdImpression((InMobiBanner) inMobiBanner);

        L.log(StringDecryptor.decrypt(-62889653036631L));

        // Returning here happens before shown is set, so a later impression on a live activity can
        // still report.
        if (owner.activity.isDestroyed()) {
            L.log(owner.activity.getClass().getName() + StringDecryptor.decrypt(-62975552382551L));
            return;
        }

        // shown makes the impression event and onAdShow happen at most once per BannerInmobi.
        if (!owner.shown) {
            owner.shown = true;

            StatUploader.cacheEvent(owner.senseName, owner.activity, StringDecryptor.decrypt(-63005617153623L),
                    PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);

            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdShow(owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    @Override
    public final void onAdLoadFailed(@NonNull Object inMobiBanner, @NonNull InMobiAdRequestStatus status) {
        super.onAdLoadFailed((InMobiBanner) inMobiBanner, status);

        L.log(StringDecryptor.decrypt(-62357077091927L) + status.getMessage());
        owner.onDestroy();
        // Both flags must be false for a retry. Once loadAttempted is true or a banner has been
        // seen, the failure ends after teardown.
        if (!owner.loadAttempted) {
            if (!owner.shown) {
                try {
                    owner.loader.loadads(owner.request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onAdLoadSucceeded(@NonNull Object inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdLoadSucceeded((InMobiBanner) inMobiBanner, adMetaInfo);

        L.log(StringDecryptor.decrypt(-62198163301975L));
        // A success that arrives with loadAttempted set is torn down, just like one for a
        // destroyed activity or owner.
        if (owner.activity.isDestroyed() || owner.destroyed || owner.loadAttempted) {
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-62284062647895L));
            return;
        }

        // A banner that already has a parent is detached, then re-added only if that parent is
        // still attached to a window. On that path loaded stays unchanged and the timeout is not
        // cancelled.
        ViewGroup adViewParent = null;
        if (((View) inMobiBanner).getParent() != null) {
            adViewParent = (ViewGroup) ((View) inMobiBanner).getParent();
            adViewParent.removeView((View) inMobiBanner);
        }

        if (adViewParent != null && adViewParent.isAttachedToWindow()) {
            adViewParent.addView((View) inMobiBanner);
        } else {
            // A wide banner is sized 320x50 dp and any other banner 300x250 dp. applyDimension
            // converts dp to pixels using the display density, so at density 2.0 the wide size
            // becomes 640x100 px. The int cast truncates any fraction.
            int adWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                    , owner.isWideBanner() ? 320 : 300
                    , owner.activity.getResources().getDisplayMetrics());
            int adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                    , owner.isWideBanner() ? 50 : 250
                    , owner.activity.getResources().getDisplayMetrics());

            // The container is built from the loader's context rather than the activity. It
            // centres the banner horizontally and keeps the banner view as its tag, so whoever
            // receives the layout can get the view back.
            LinearLayout linearLayout = new LinearLayout(owner.loader.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(adWidth, adHeight));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView((View) inMobiBanner);
            linearLayout.setTag((View) inMobiBanner);

            // Marking the owner loaded and cancelling its timeout before the callback means the
            // timeout cannot fire for a banner that has already been delivered.
            owner.loaded = true;
            owner.cancelTimeout();
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, linearLayout, owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    /**
     * This callback and the remaining ones only call the superclass and log.
     */
    @Override
    public final void onRequestPayloadCreated(byte[] bytes) {
        super.onRequestPayloadCreated(bytes);

        L.log(StringDecryptor.decrypt(-62533170751063L));
    }

    @Override
    public final void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus status) {
        super.onRequestPayloadCreationFailed(status);

        L.log(StringDecryptor.decrypt(-62696379508311L));
    }

    @Override
    public final void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
        super.onRewardsUnlocked(inMobiBanner, map);

        L.log(StringDecryptor.decrypt(-61914695460439L));
    }

    @Override
    public final void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
        super.onUserLeftApplication(inMobiBanner);

        L.log(StringDecryptor.decrypt(-61760076637783L));
    }
}
