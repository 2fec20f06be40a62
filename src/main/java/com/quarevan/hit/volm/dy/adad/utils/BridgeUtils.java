/*
 * Bridges an outside caller into app-wide services: channel and device lookups, string encryption,
 * event logging through Analytics, asynchronous HTTP GET and POST, activity launches, image
 * loading through ImageLoader, and picture notifications. The methods keep no state of their own.
 * Device and app lookups go through App.getContext() or App.instance, so App must be set up before
 * they are called. The HTTP and image methods return at once and hand results back later through
 * Action1 or ResourceTarget callbacks. Every image method builds its request the same way:
 * non-null headers are copied into a HeaderUrl model, otherwise the plain path is the model, and
 * an error drawable is applied only when one is given.
 */
package com.quarevan.hit.volm.dy.adad.utils;

import lib.image.loader.ImageLoader;
import lib.image.loader.ImageRequest;
import lib.image.loader.model.http.HeaderUrl;
import lib.image.loader.model.http.RequestHeaders;
import lib.image.loader.request.LoadOptions;
import lib.image.loader.request.target.ResourceTarget;
import lib.image.loader.request.transition.ResourceTransition;
import lib.app.sdk.core.common.notify.picture.PictureNotificationHelper;
import lib.app.sdk.core.common.notify.picture.PictureNotificationTarget;
import lib.common.channel.provider.ChannelManager;
import lib.common.util.tools.DeviceUtils;
import lib.common.util.tools.net.HttpClient;
import lib.common.util.crypto.aes.AesUtils;

import lib.app.sdk.core.common.storage.analytics.Analytics;

import strings.codec.core.StringDecoder;

import network.HttpCall;
import network.HttpCallback;
import network.HttpResponse;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.adad.Base10Activity;
import com.quarevan.hit.volm.dy.ui.Activity.AboutActivity;
import com.common.core.utils.CoreUtils;
import com.common.statistics.utils.AppConfig;
import com.common.statistics.utils.action.Action0;
import com.common.statistics.utils.action.Action1;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class BridgeUtils {
    /**
     * Returns whatever channel ChannelManager reports at call time; nothing is cached here.
     */
    public static String getUserChannel() {
        return ChannelManager.getInstance().getChannel();
    }

    /**
     * This and the two version getters read through App.getContext(), so they depend on the
     * application context already being available.
     */
    public static String getAndroidId() {
        return DeviceUtils.getAndroidId(App.getContext());
    }

    public static int getVersionCode() {
        return DeviceUtils.getVersionCode(App.getContext());
    }

    public static String getVersionName() {
        return DeviceUtils.getVersionName(App.getContext());
    }

    /**
     * isEncrypt selects the direction: true encrypts text, false decrypts it.
     */
    public static String dealForAes(String text, boolean isEncrypt) {
        // Both directions delegate to AesUtils, so key and mode come from that class; the caller
        // must pick the direction that matches the text it holds.
        if (isEncrypt) {
            return AesUtils.encrypt(text);
        }
        return AesUtils.decrypt(text);
    }

    /**
     * The overloads take one, two or four key/value pairs and map one-to-one onto
     * Analytics.saveLog; choose the one matching the number of pairs.
     */
    public static void saveLog(String event, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {

        Analytics.saveLog(event, key1, value1, key2, value2, key3, value3, key4, value4);
    }

    public static void saveLog(String event, String key1, String value1, String key2, String value2) {
        Analytics.saveLog(event, key1, value1, key2, value2);
    }

    public static void saveLog(String event, String key, String value) {
        Analytics.saveLog(event, key, value);
    }

    /**
     * Asynchronous POST of content with the given headers. It returns immediately and later calls
     * at most one of success or fail, and either may be null.
     */
    public static void post(String urlAddr, String content, Map<String, String> headerMap, Action1<InputStream> success, Action1<Exception> fail) {
        HttpClient.post(urlAddr, content, headerMap, new HttpCallback() {

            @Override
            public void onFailure(@NotNull HttpCall call, @NotNull IOException e) {
                if(fail != null){
                    fail.call(e);
                }
            }

            @Override
            public void onResponse(@NotNull HttpCall call, @NotNull HttpResponse response) throws IOException {
                // On a success status the open body stream goes to success, which then owns it and
                // must close it. With no success callback the body is closed here so it is not
                // left open.
                if (response.isSuccessful()) {
                    if(success != null){
                        success.call(response.body.byteStream());
                    } else {
                        response.body.close();
                    }
                } else {
                    // A non-success status closes the body first and wraps only the response
                    // message in an Exception for fail; the status code is not passed on.
                    response.body.close();
                    if(fail != null){
                        fail.call(new Exception(response.message));
                    }
                }
            }
        });
    }

    /**
     * Same contract as post but without a request body; the stream ownership and close rules below
     * mirror post.
     */
    public static void get(String urlAddr, Map<String, String> headerMap, Action1<InputStream> success, Action1<Exception> fail) {
        HttpClient.get(urlAddr, headerMap, new HttpCallback() {

            @Override
            public void onFailure(@NotNull HttpCall call, @NotNull IOException e) {
                if(fail != null){
                    fail.call(e);
                }
            }

            @Override
            public void onResponse(@NotNull HttpCall call, @NotNull HttpResponse response) throws IOException {
                if (response.isSuccessful()) {
                    if(success != null){
                        success.call(response.body.byteStream());
                    } else {
                        response.body.close();
                    }
                } else {
                    response.body.close();
                    if(fail != null){
                        fail.call(new Exception(response.message));
                    }
                }
            }
        });
    }

    public static void showDialog(Bundle bundle) {
        // Starts Base10Activity from the application context with a decoded string and the
        // caller's bundle passed through unchanged.
        Base10Activity.startSelf(App.getContext(), StringDecoder.decode(877), bundle);
    }

    public static String getProxyActivityName() {
        // Gives the fully qualified class name of AboutActivity to callers that need an activity
        // name as a string.
        return AboutActivity.class.getName();
    }

    /**
     * Loads filePath into imageView as a Drawable. A non-null headers map, even an empty one,
     * makes every entry go into a RequestHeaders builder and wraps the path in a HeaderUrl so the
     * headers travel with the request.
     */
    public static void showImage(Context context, String filePath, Drawable errorDraw, Map<String, String> headers, ImageView imageView) {
        if (headers != null) {
            RequestHeaders.Builder builder = new RequestHeaders.Builder();
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            HeaderUrl glideUrl = new HeaderUrl(filePath, builder.build());
            ImageRequest<Drawable> imageRequest = ImageLoader.with(context).asDrawable();
            // The source is set by assigning model and modelSet together rather than through
            // load(); every branch in this class does both assignments.
            imageRequest.model = glideUrl;
            imageRequest.modelSet = true;
            // The error drawable is applied only when non-null; with null, a failed load falls
            // back to ImageLoader's default handling.
            if (errorDraw != null) {
                imageRequest.apply(LoadOptions.errorOf(errorDraw)).into(imageView);
            } else {
                imageRequest.into(imageView);
            }
        } else {
            ImageRequest<Drawable> imageRequest = ImageLoader.with(context).asDrawable();
            imageRequest.model = filePath;
            imageRequest.modelSet = true;
            if (errorDraw != null) {
                imageRequest.apply(LoadOptions.errorOf(errorDraw)).into(imageView);
            } else {
                imageRequest.into(imageView);
            }
        }
    }

    /**
     * Builds the request like the ImageView overload, but the result goes to a ResourceTarget that
     * forwards it to the drawable callback. A null callback means the image is loaded and dropped,
     * and failures are never reported because only onResourceReady is overridden.
     */
    public static void showImage(Context context, String filePath, Drawable errorDraw, Map<String, String> headers, Action1<Drawable> drawable) {
        if (headers != null) {
            RequestHeaders.Builder builder = new RequestHeaders.Builder();
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            HeaderUrl glideUrl = new HeaderUrl(filePath, builder.build());
            ImageRequest<Drawable> imageRequest = ImageLoader.with(context).asDrawable();
            imageRequest.model = glideUrl;
            imageRequest.modelSet = true;
            if (errorDraw != null) {
                imageRequest.apply(LoadOptions.errorOf(errorDraw)).into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        // The cast holds because the request was created with asDrawable().
                        Drawable resource = (Drawable) obj;
                        if(null != drawable){
                            drawable.call(resource);
                        }
                    }
                });
            } else {
                imageRequest.into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        Drawable resource = (Drawable) obj;
                        if(null != drawable){
                            drawable.call(resource);
                        }
                    }
                });
            }
        } else {
            ImageRequest<Drawable> imageRequest = ImageLoader.with(context).asDrawable();
            imageRequest.model = filePath;
            imageRequest.modelSet = true;
            if (errorDraw != null) {
                imageRequest.apply(LoadOptions.errorOf(errorDraw)).into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        Drawable resource = (Drawable) obj;
                        if(null != drawable){
                            drawable.call(resource);
                        }
                    }
                });
            } else {
                imageRequest.into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        Drawable resource = (Drawable) obj;
                        if(null != drawable){
                            drawable.call(resource);
                        }
                    }
                });
            }
        }
    }

    /**
     * Bitmap variant: asBitmap() makes the target receive a Bitmap, which is forwarded to the
     * bitmap callback when non-null. Header handling and the error drawable match the Drawable
     * overloads, even though the loaded result is a Bitmap.
     */
    public static void showImageAsBitmap(Context context, String filePath, Drawable errorDraw, Map<String, String> headers, Action1<Bitmap> bitmap) {
        if (headers != null) {
            RequestHeaders.Builder builder = new RequestHeaders.Builder();
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            HeaderUrl glideUrl = new HeaderUrl(filePath, builder.build());
            ImageRequest<Bitmap> imageRequest = ImageLoader.with(context).asBitmap();
            imageRequest.model = glideUrl;
            imageRequest.modelSet = true;
            if (errorDraw != null) {
                imageRequest.apply(LoadOptions.errorOf(errorDraw)).into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        Bitmap resource = (Bitmap) obj;
                        if(null != bitmap){
                            bitmap.call(resource);
                        }
                    }
                });
            } else {
                imageRequest.into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        Bitmap resource = (Bitmap) obj;
                        if(null != bitmap){
                            bitmap.call(resource);
                        }
                    }
                });
            }
        } else {
            ImageRequest<Bitmap> imageRequest = ImageLoader.with(context).asBitmap();
            imageRequest.model = filePath;
            imageRequest.modelSet = true;
            if (errorDraw != null) {
                imageRequest.apply(LoadOptions.errorOf(errorDraw)).into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        Bitmap resource = (Bitmap) obj;
                        if(null != bitmap){
                            bitmap.call(resource);
                        }
                    }
                });
            } else {
                imageRequest.into(new ResourceTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable ResourceTransition transition) {
                        Bitmap resource = (Bitmap) obj;
                        if(null != bitmap){
                            bitmap.call(resource);
                        }
                    }
                });
            }
        }
    }

    public static String de(String baseString) {
        // Delegates to CoreUtils.decrypt; unlike dealForAes, this method offers no encrypt
        // direction.
        return CoreUtils.decrypt(baseString);
    }

    public static int getProductId(){
        // Fixed product identifier, returned as-is.
        return 503;
    }

    public static Application getApplication() {
        return App.instance;
    }

    public static long getInstallDay() {
        // Delegates to AppConfig.getInstallDay with no conversion here.
        return AppConfig.getInstallDay();
    }

    public static int getIconId(){
        return R.mipmap.dl;
    }

    /**
     * Posts a notification whose tap opens deepLink and whose picture comes from imageUrl. The
     * image is loaded as a Bitmap into a PictureNotificationTarget, so the notification is built
     * from that target once loading finishes. Title, content, the PendingIntent and the optional
     * showing callback are all handed to the target.
     */
    public static void showPictureNotification(Context context, @NotNull String deepLink, @NotNull String imageUrl, @Nullable Drawable defaultDrawable, @Nullable String title, @Nullable String content, @Nullable Action0 showing) {
        PictureNotificationHelper helper = new PictureNotificationHelper(context);
        // The intent action is a decoded string and the data is deepLink parsed as a Uri.
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
        Intent intent = new Intent(StringDecoder.decode(882), Uri.parse(deepLink));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent for an equal
        // intent is reused with its extras updated instead of a new one being created.
        PendingIntent pendingIntent = PendingIntent.getActivity(helper.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Map<String, String> headerMap = new HashMap<>();
        // One fixed header, with key and value both decoded from strings, runs through the same
        // builder loop as showImage so it is sent with the image download.
        headerMap.put(StringDecoder.decode(883), StringDecoder.decode(884));

        RequestHeaders.Builder builder = new RequestHeaders.Builder();
        Set<Map.Entry<String, String>> entrySet = headerMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        HeaderUrl glideUrl = new HeaderUrl(imageUrl, builder.build());


        ImageRequest<Bitmap> imageRequest = ImageLoader.with(helper.context).asBitmap();
        imageRequest.model = glideUrl;
        imageRequest.modelSet = true;

        // Without defaultDrawable no error image is set; PictureNotificationTarget still receives
        // the request.
        if (defaultDrawable != null) {
            imageRequest.apply(LoadOptions.errorOf(defaultDrawable)).into(new PictureNotificationTarget(helper, title, content, pendingIntent, showing));
        } else {
            imageRequest.into(new PictureNotificationTarget(helper, title, content, pendingIntent, showing));
        }
    }

}
