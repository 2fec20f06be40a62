package core.booster.app.main.module.utils.stats;

import android.util.Log;

/**
 * The app's one analytics logger: an event is (page, element, action, category, type).
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void logEvent(String page, String element, String action, String category, String type) {
        // The fields are joined by "|", and null arguments show as "null".
        Log.i(TAG, page + "|" + element + "|" + action + "|" + category + "|" + type);
    }
}
