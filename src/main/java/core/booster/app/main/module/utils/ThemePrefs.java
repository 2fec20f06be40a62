/*
 * Holds one SharedPreferences handle on the private file theme_prefs. It is created on the first
 * getInstance and created again when App.getContext() returns a different object. Each getter
 * returns the caller's default when the key is absent, and each setter saves with apply.
 */
package core.booster.app.main.module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarevan.hit.volm.dy.App;

/**
 * The app's one key-value store (settings, theme, flags), kept in a private prefs file.
 */
public class ThemePrefs {
    private static ThemePrefs instance;
    private final Context context;
    private final SharedPreferences prefs;

    private ThemePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized ThemePrefs getInstance() {
        if (instance == null || instance.context != App.getContext()) {
            instance = new ThemePrefs(App.getContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException if the key was stored with another type.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
