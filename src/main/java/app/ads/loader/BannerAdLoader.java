/*
 * Serves a banner ad for one ad unit when run, preferring a cached ad over a network load. On a
 * cache hit the ad is removed from the cache and handed to the request's callback. On a miss a
 * Smaato BannerView is created, and its listener receives the load outcome.
 */
package app.ads.loader;

import com.common.statistics.Xdgat;
import com.common.statistics.beans.AdBeans;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

public final class BannerAdLoader implements Runnable {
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
    public BannerAdLoader(Xdgat statistics, AdsStatus status, String adUnitId, AdsRequest request) {
        this.statistics = statistics;
        this.status = status;
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public void run() {
        AdBeans bannerAd = statistics.getAdsCache(status, adUnitId);
        if (bannerAd != null) {
            // On a cache hit with no callback, nothing is removed or loaded, so the cached ad
            // stays for a later run.
            if (request.getAdsCallback() != null) {
                // Because the ad is removed before the callback runs, it is gone from the cache
                // even if the callback throws.
                statistics.removeAdsCache(status, adUnitId);
                try {
                    request.getAdsCallback().onAdLoadWithAdid(bannerAd.getAdObject(), status, request.getSenseName(), adUnitId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            final BannerView view = new BannerView(statistics.context);
            view.setEventListener(new BannerEventListener(statistics, request, status, adUnitId));
            // The size is fixed at the 300x250 medium rectangle, and results arrive only through
            // the listener set above.
            view.loadAd(adUnitId, BannerAdSize.MEDIUM_RECTANGLE_300x250);
        }
    }
}
