/*
 * Declares a Mobfox native ad platform with public fields for its text, images, click URL, tracker
 * lists, load time and ad type. Its load() posts a runnable onto the UI thread through
 * StatManager. adType starts at -1, and DEFAULT_TYPE is fixed at 0 in the static block.
 */
package com.common.statistics.platform.nativead;

import android.app.Activity;

import androidx.activity.OooOO0_2;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseNativeUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.views.VisibilityContainer;

import java.util.List;

import app.strings.StringDecryptor;

public class NativeMobfox extends BaseNativeUtils {
    public static final int DEFAULT_TYPE;
    public String title;
    public VisibilityContainer visibilityContainer;
    public List<String> impressionTrackers;
    public String description;
    public List<String> clickTrackers;
    public String iconUrl;
    public String imageUrl;
    public String callToAction;
    public String clickUrl;
    public long loadTime;
    public int adType = -1;

    static {
        DEFAULT_TYPE = 0;
        // The decrypted value is not stored.
        StringDecryptor.decrypt(-44837905491543L);
    }

    public NativeMobfox(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        // Loading happens on the UI thread by way of StatManager's queue.
        StatManager.getInstance().postRunOnUiThread(new OooOO0_2(this, 3));
    }


}
