/*
 * Loads a Smaato native ad. load() moves the work to the UI thread, and requestAd does nothing
 * when no statistics API is set. When OooOO0O_2.OooO0O0() is true, adid is first replaced with a
 * fixed value. An empty adid skips this platform and hands the same request back to the loader.
 * Otherwise a request for the ad space is built and loaded against the activity's lifecycle, with
 * AdListener2 receiving the result.
 */
package com.common.statistics.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import androidx.profileinstaller.OooOO0O_2;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseNativeUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.smaato.sdk.core.lifecycle.Lifecycling;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdRequest;

import app.strings.StringDecryptor;

public class NativeSmaato extends BaseNativeUtils {
    public NativeSmaato(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(() -> requestAd());
    }

    private void requestAd() {
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }
        if (OooOO0O_2.OooO0O0()) {
            // The replacement happens before the emptiness check, so it also decides whether a
            // request is sent.
            adid = StringDecryptor.decrypt(-34143436924503L);
        }
        if (TextUtils.isEmpty(adid)) {
            L.log(StringDecryptor.decrypt(-34186386597463L));
            // The loader receives the same request, so another platform can be tried.
            loader.loadads(request);
            return;
        }
        NativeAdRequest adRequest = NativeAdRequest.builder()
                .adSpaceId(adid)
                .shouldReturnUrlsForImageAssets(false)
                .build();
        // Lifecycling.of(activity) ties the load to the activity's lifecycle instead of the
        // application's.
        NativeAd.loadAd(Lifecycling.of(activity), adRequest, new NativeSmaato.AdListener2());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static final class AdListener2 implements NativeAd.Listener {

    }
}
