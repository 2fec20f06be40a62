/*
 * Serves a native ad for one ad unit when run. A cached ad is delivered only if it is a View
 * tagged with a Verizon NativeAd; otherwise a new load goes through NativeAdFactory. Factory
 * events go to a NativeFactoryListener and the load outcome to a NativeLoadCallback, both built
 * from the same statistics, request, status and unit id. Any exception during the attempt is
 * printed and swallowed.
 */
package app.ads.loader;

import util.strings.codec.StringDecoder;

import android.view.View;

import com.common.statistics.Xdgat;
import com.common.statistics.beans.AdBeans;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.verizon.ads.nativeplacement.NativeAd;
import com.verizon.ads.nativeplacement.NativeAdFactory;

/**
 * 原生加载器
 */
public final class NativeAdLoader implements Runnable {
    public final AdsRequest request;
    public final Xdgat statistics;
    public final String adUnitId;
    public final AdsStatus status;

    /**
     * 构造方法
     *
     * @param statistics 统计对象
     * @param status     广告状态
     * @param adUnitId   广告位ID
     * @param request    广告信息
     */
    public NativeAdLoader(Xdgat statistics, AdsStatus status, String adUnitId, AdsRequest request) {
        this.statistics = statistics;
        this.status = status;
        this.adUnitId = adUnitId;
        this.request = request;
    }

    /**
     * 启动加载
     */
    @Override
    public void run() {
        try {
            final AdBeans nativeAd = statistics.getAdsCache(status, adUnitId);
            if (nativeAd != null && request.getAdsCallback() != null) {
                // The entry is removed before the type check, so a cached object that is not a
                // tagged View is discarded and execution falls through to a fresh load.
                statistics.removeAdsCache(status, adUnitId);
                // 仅当缓存对象是带有NativeAd标签的View时才直接回调
                if (nativeAd.getAdObject() instanceof View
                        && (((View) nativeAd.getAdObject()).getTag() instanceof NativeAd)) {
                    try {
                        request.getAdsCallback().onAdLoadWithAdid(nativeAd.getAdObject(), status, request.getSenseName(), adUnitId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here skips the network load, and a callback that throws still
                    // counts as delivered.
                    return;
                }
            }

            // 需要请求广告
            final String[] features = {
                    StringDecoder.decode(19),
                    StringDecoder.decode(20),
                    StringDecoder.decode(21)
            };

            final NativeAdFactory nativeAdFactory = new NativeAdFactory(statistics.context, adUnitId, features, new NativeFactoryListener(statistics, request, status, adUnitId));
            nativeAdFactory.load(new NativeLoadCallback(statistics, request, status, adUnitId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
