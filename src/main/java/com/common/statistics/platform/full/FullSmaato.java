/*
 * Loads Smaato interstitials. load posts a SubscribeDelayedTask to the UI thread, and the static
 * loadFor is the way into the private doLoad from outside the class. doLoad stops when StatManager
 * has no statistics API. It hands the request back to loader.loadads when adid is empty or there
 * is no activity. Otherwise it removes any entry for the same adid from the static loadingAds map
 * and asks Smaato to load with a new SmaatoListener.
 */
package com.common.statistics.platform.full;

import android.app.Activity;
import android.text.TextUtils;

import com.quarevan.hit.volm.dy.ui.Activity.subscribe.SubscribeDelayedTask;
import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.smaato.sdk.interstitial.Interstitial;

import java.util.HashMap;

import app.strings.StringDecryptor;

/**
 * Smaato全屏广告
 */
public class FullSmaato extends BaseFullUtils {

    /**
     * Shared by all instances and keyed by ad unit id; doLoad removes an existing entry for adid
     * before each load.
     */
    public static final HashMap loadingAds = new HashMap();

    public FullSmaato(Activity activity, String senseName, String adid, AdsStatus ads, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, ads, loader, request);
    }

    /**
     * 供外部任务触发加载
     */
    public static void loadFor(FullSmaato smaato) {
        smaato.doLoad();
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new SubscribeDelayedTask(this, 1));
    }

    private void doLoad() {
        // This return gives the request neither a Smaato load nor a fallback to the loader.
        if (StatManager.getInstance().getStatisticsApi() == null) {
            return;
        }
        // An empty or null adid cannot be loaded, so the same request goes straight back to the
        // loader.
        if (TextUtils.isEmpty(adid)) {
            L.log(StringDecryptor.decrypt(-31502032037463L));
            loader.loadads(request);
            return;
        }

        if (activity == null) {
            loader.loadads(request);
            return;
        }

        // Only an existing entry is removed here; nothing in this class puts one in.
        FullSmaato old = (FullSmaato) loadingAds.get(adid);
        if (old != null) {
            L.log(StringDecryptor.decrypt(-31742550206039L));
            loadingAds.remove(adid);
        }
        try {
            // Exceptions from the SDK call are printed, and unlike the early returns above no
            // fallback load follows.
            Interstitial.loadAd(adid, new SmaatoListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingAds.get(adid);
    }

    @Override
    public void show() {
    }

}
