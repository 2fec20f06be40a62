/*
 * Handles a tap on a skin's download button: after the member check it logs the tap, swaps the
 * button for the progress ring and loading animation, and hands the skin to the download utility.
 * The progress views are hidden again when the completion animation ends.
 */
package app.core.main.base.common.ui.activity.theme.adapter;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.adapter.ThemeAdapater;

import core.booster.app.main.module.utils.stats.Analytics;

/**
 * A tap on a skin's download button: swaps the button for the progress views and starts the
 * download of its files (member skins only when subscribed).
 */
public class DownloadClickListener implements View.OnClickListener {
    public final ThemeAdapater adapter;
    public final Skin skin;
    public final String name;
    public final View ivDownload;
    public final View ivCircleProgress;
    public final LottieAnimationView loadingAnim;

    public DownloadClickListener(ThemeAdapater adapter, Skin skin, String name, View ivDownload,
                                 View ivCircleProgress, LottieAnimationView loadingAnim) {
        this.adapter = adapter;
        this.skin = skin;
        this.name = name;
        this.ivDownload = ivDownload;
        this.ivCircleProgress = ivCircleProgress;
        this.loadingAnim = loadingAnim;
    }

    @Override
    public void onClick(View view) {
        // A refused member skin gets its toast and returns here, before logging or changing any
        // view.
        if (ItemClickListener.refuseLocked(adapter.activity, skin)) {
            return;
        }
        Analytics.logEvent("skin", name, "download", "interaction", "click");
        // The views change before the download call so the progress is showing as soon as the work
        // starts.
        ivDownload.setVisibility(View.GONE);
        ivCircleProgress.setVisibility(View.VISIBLE);
        loadingAnim.playAnimation();
        DownloadUtils.getInstance().download(adapter.activity, skin);
    }
}
