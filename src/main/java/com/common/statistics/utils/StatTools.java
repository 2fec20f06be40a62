package com.common.statistics.utils;

import android.content.Context;

import core.booster.app.main.module.utils.ThemePrefs;
import core.booster.app.main.module.utils.stats.Analytics;

/**
 * The statistics upload: sends the collected data to the app's one logger at most once every
 * eight hours.
 */
public class StatTools {
    private static final String KEY_LAST_UPLOAD = "stat_last_upload";
    private static final long EIGHT_HOURS = 8 * 60 * 60 * 1000L;

    public static void uploadData8Hours(Context context) {
        long now = System.currentTimeMillis();
        // The last upload defaults to 0, so the first call always logs. A clock set back gives a
        // negative gap, so calls skip until eight hours after the stored time.
        if (now - ThemePrefs.getInstance().getLong(KEY_LAST_UPLOAD, 0L) < EIGHT_HOURS) {
            return;
        }
        // The time is stored before logging, so the next upload waits the full eight hours either
        // way.
        ThemePrefs.getInstance().putLong(KEY_LAST_UPLOAD, now);
        Analytics.logEvent(context.getClass().getSimpleName(), "stats", "upload", "system", "8hours");
    }
}
