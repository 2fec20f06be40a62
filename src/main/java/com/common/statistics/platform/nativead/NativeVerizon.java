/*
 * Loads a Yahoo Ads native placement. The pattern matches the other platforms: load() posts
 * requestAd to the UI thread, and requestAd returns when no statistics API is set. adid may be
 * swapped when OooOO0O_2.OooO0O0() is true, and an empty adid falls back to the loader. Before
 * each request, any entry for the same adid is removed from the static pendingAds map, which all
 * instances share. The placement is then loaded with two requested ad types, and any exception is
 * only printed.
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
import com.yahoo.ads.nativeplacement.NativeAd;
import com.yahoo.ads.nativeplacement.NativePlacementConfig;

import java.util.HashMap;

import app.strings.StringDecryptor;

public class NativeVerizon extends BaseNativeUtils {
    /**
     * Shared by every instance and keyed by adid; requestAd reads and updates it from the UI
     * thread.
     */
    public static final HashMap pendingAds = new HashMap();

    public NativeVerizon(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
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
            adid = StringDecryptor.decrypt(-34418314831447L);
        }
        if (TextUtils.isEmpty(adid)) {
            L.log(StringDecryptor.decrypt(-34448379602519L));
            loader.loadads(request);
            return;
        }

        // An earlier entry for this adid is logged and dropped before the new request is made.
        NativeVerizon old = (NativeVerizon) pendingAds.get(adid);
        if (old != null) {
            L.log(StringDecryptor.decrypt(-34753322280535L));
            pendingAds.remove(adid);
        }
        try {
            // The two requested ad types are passed to the placement config.
            String[] requestAdTypes = new String[]{StringDecryptor.decrypt(-34847811561047L), StringDecryptor.decrypt(-34899351168599L)};
            NativeVerizonListener nativeAdListener = new NativeVerizonListener();
            //调用广告初始化
            NativePlacementConfig nativePlacementConfig = new NativePlacementConfig(adid, null, requestAdTypes);
            NativeAd nativeAd = new NativeAd(loader.getContext(), adid, nativeAdListener);
            // Building or loading the placement can throw. The exception is printed, and the
            // loader is not asked to retry.
            nativeAd.load(nativePlacementConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingAds.get(adid);
    }

}
