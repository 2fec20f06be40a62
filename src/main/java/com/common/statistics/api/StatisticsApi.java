/*
 * Contract the host application implements to feed the statistics code. It supplies the
 * Application, a main-thread Handler, ad-network app ids and keys, product and debug settings, and
 * HTTP get and post that report results through callbacks. StatManager.init reads getAdapterApi
 * and getApplication, and postRunOnUiThread uses getMainHandler.
 */
package com.common.statistics.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.DrawableRes;

import com.common.statistics.beans.BaseStatisticsBean;
import com.common.statistics.utils.action.Action1;

import java.io.InputStream;
import java.util.Map;

import app.contract.EmptyMarker;

public interface StatisticsApi {

    Application getApplication();

    /**
     * StatManager.init calls getClass() on this result, so returning null makes init throw.
     */
    EmptyMarker getAdapterApi();

    String getAndroidId(Context context);

    public String getAdLogUrl();

    /** 产品线id */
    public int getProductId();

    public String getDayLiveUrl();

    public String getVungleAppId();

    public String getAdcolonyAppId();

    public String getMobileFuseAppKey();

    public String getIronSourceAppKey();

    public String getInmobiAppId();

    public @DrawableRes int getAppIcon();

    public void onAdRevenueCall(Object obj);

    public boolean isDebug();

    public int getVersionCode(Context ctx);
    public boolean isAdLocked(String adUnitId);

    public boolean isAdDebug();

    public Handler getMainHandler();

    public String getPangleAppId();

    public int getLimitNumber();

    public BaseStatisticsBean getDataStatLearnBean(Context context);

    /**
     * The implementation reports through callbacks, passing the response stream to onSuccess or
     * the failure to onError.
     */
    public void get(String url, Map<String, String> header, Action1<InputStream> onSuccess, Action1<Exception> onError);

    public void post(String url, String json, Map<String, String> header, Action1<InputStream> onSuccess, Action1<Exception> onError);

    /**
     * The overloads carry one, two or four key/value pairs alongside the event name.
     */
    public void saveLog(String event);

    public void saveLog(String event, String key, String value);

    public void saveLog(String event, String key1, String value1, String key2, String value2);

    public void saveLog(String event, String key1, String value1, String key2, String value2,
                        String key3, String value3, String key4, String value4);
}
