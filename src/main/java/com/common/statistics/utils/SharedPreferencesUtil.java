/*
 * Wraps a private SharedPreferences file, named by the caller and opened through App's context,
 * with boolean reads and writes.
 */
package com.common.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarevan.hit.volm.dy.App;

/**
 * A named private prefs file with boolean values.
 */
public class SharedPreferencesUtil {
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPreferencesUtil get(String name) {
        return new SharedPreferencesUtil(App.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, Boolean value) {
        // apply saves in the background: reads see the value at once, but the disk write may lag.
        prefs.edit().putBoolean(key, value).apply();
    }
}
