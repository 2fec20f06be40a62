/*
 * Drives a Mobfox full-screen ad that MobfoxFullActivity plays from vastData. load posts an
 * AdLoadTask to the UI thread. show hands this instance to MobfoxFullActivity through its static
 * currentAd field and starts that activity. An entry for adid in the static pendingAds map makes
 * onDestroy keep vastData and vastCache, so the playing activity can still read them.
 */
package com.common.statistics.platform.full;

import android.app.Activity;
import android.content.Intent;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.ui.MobfoxFullActivity;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.common.statistics.utils.vast.VASTData;

import java.util.HashMap;

import app.ads.task.AdLoadTask;

import app.strings.StringDecryptor;

/**
 * Mobfox全屏广告
 */
public class FullMobfox extends BaseFullUtils {

    public final HashMap vastCache = new HashMap();
    public static final HashMap pendingAds = new HashMap();

    /**
     * Mobfox广告VAST文件链接数据
     */
    public VASTData vastData;

    public FullMobfox(Activity activity, String senseName, String adid, AdsStatus ads, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, ads, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new AdLoadTask(this, 0));
    }

    @Override
    public void onDestroy() {
        // Runs before the state is cleared and before super.onDestroy; here the base cleanup comes
        // last.
        cancelTimeout();
        //广告拿来展示的，不释放资源
        if (pendingAds.get(adid) == null) {
            vastData = null;
            vastCache.clear();
        }
        super.onDestroy();
    }

    @Override
    public void show() {
        // A destroyed or not yet loaded ad shows nothing; only the flag and vastData are passed to
        // L.log.
        if (this.destroyed || vastData == null) {
            L.log(StringDecryptor.decrypt(-20738843993687L)
                    + this.destroyed
                    + StringDecryptor.decrypt(-20786088633943L)
                    + vastData);
        } else {
            // Set before the activity starts so MobfoxFullActivity can reach this ad; a later show
            // on another instance replaces it.
            MobfoxFullActivity.currentAd = this;
            Intent intent = new Intent(loader.getContext(), MobfoxFullActivity.class);
            // The intent is built on the loader's context, and this flag is added before it is
            // started from the host activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A destroyed host activity silently skips the show; exceptions from starting the
                // activity are caught and printed.
                if (!activity.isDestroyed()) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
