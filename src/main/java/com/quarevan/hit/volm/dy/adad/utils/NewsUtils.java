/*
 * Decides whether the news popup may appear and logs its display and click events. canShow reads
 * cached news JSON from ThemePrefs and takes the first unread item. It returns early within one
 * minute of the stored last-show time or while ExternalActivity is showing. Otherwise it loads
 * that item's cover as a Bitmap and calls the callback only after the load succeeds, then writes
 * the current time to prefs. The other methods delegate to NewsRepository, Analytics or
 * ImageLoader.
 */
package com.quarevan.hit.volm.dy.adad.utils;

import lib.news.data.repo.NewsRepository;
import lib.image.loader.ImageLoader;
import lib.image.loader.request.LoadOptions;
import lib.image.loader.request.transition.ResourceTransition;
import lib.image.loader.request.target.ResourceTarget;
import lib.image.loader.ImageRequest;
import lib.app.sdk.core.common.news.data.json.types.NewsListType;
import lib.app.sdk.core.common.storage.ThemePrefs;
import lib.app.sdk.core.common.storage.analytics.Analytics;

import strings.codec.core.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarevan.hit.volm.dy.ui.Activity.news.ExternalActivity;
import com.quarevan.hit.volm.dy.ui.Activity.news.beans.NewsAdapterBeans;
import com.common.statistics.utils.action.Action0;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewsUtils {

    public static void canShow(Context context, @NonNull Action0 callback) {
        ThemePrefs prefs = ThemePrefs.getInstance();
        // Missing or empty cached data leaves model null, so no image is requested and the
        // callback never runs.
        String cacheData = prefs.getString(StringDecoder.decode(7), StringDecoder.decode(8));
        NewsAdapterBeans model = null;
        if (!TextUtils.isEmpty(cacheData)) {
            Gson gson = new Gson();
            try {
                // Any exception while parsing or iterating is caught, including a null list, and a
                // decoded value is then written back to prefs.
                List<NewsAdapterBeans> response = gson.fromJson(cacheData, new NewsListType().getType());
                Iterator iterator = response.iterator();
                while (iterator.hasNext()) {
                    NewsAdapterBeans next = (NewsAdapterBeans) iterator.next();
                    // The first unread entry wins; if every entry has been read, model stays null.
                    if (!next.isHasRead()) {
                        model = next;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                prefs.putString(StringDecoder.decode(9), StringDecoder.decode(10));
            }
        }
        // 一分钟内不再展示
        long lastShowTime = prefs.getLong(StringDecoder.decode(872), 0L);
        // Example: 45,000 ms since the last show is below 60,000, so the method returns; from
        // 60,000 ms on the check passes. A clock set backwards gives a negative difference, which
        // also returns.
        if ((System.currentTimeMillis() - lastShowTime) < TimeUnit.MINUTES.toMillis(1)) {
            return;
        }
        if (ExternalActivity.isShowing) {
            return;
        }
        // The callback fires only once the cover has loaded. A failed load never calls it and
        // leaves the stored time unchanged.
        if (model != null && !TextUtils.isEmpty(model.getUrlToImage())) {
            ImageRequest<Bitmap> builder = ImageLoader.with(context).asBitmap();
            builder.load(model.getUrlToImage());// 设置 封面URL地址
            builder.into(new ResourceTarget() {
                @Override
                public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                    Bitmap bitmap = (Bitmap) obj;
                    callback.call();
                    prefs.putLong(StringDecoder.decode(861), System.currentTimeMillis());
                }
            });
        }

    }

    public static NewsAdapterBeans getNoShow() {
        return NewsRepository.getNoShowNews();
    }

    public static void newsDialogDisplay() {
        // Logs the display event with two fixed decoded key/value pairs; newsDialogClick does the
        // same with its own strings.
        Analytics.saveLog(StringDecoder.decode(862), StringDecoder.decode(863), StringDecoder.decode(864), StringDecoder.decode(865), StringDecoder.decode(866));
    }

    public static void newsDialogClick() {
        Analytics.saveLog(StringDecoder.decode(867), StringDecoder.decode(868), StringDecoder.decode(869), StringDecoder.decode(870), StringDecoder.decode(871));
    }

    /**
     * Unlike BridgeUtils.showImage, errorDraw is always passed to LoadOptions.errorOf, even when
     * it is null.
     */
    public static void showImage(Activity activity, String filePath, Drawable errorDraw, ImageView imageView) {
        ImageRequest<Drawable> imageRequest = ImageLoader.with(activity).asDrawable();
        imageRequest.model = filePath;
        imageRequest.modelSet = true;
        imageRequest.apply(LoadOptions.errorOf(errorDraw)).into(imageView);
    }

}
