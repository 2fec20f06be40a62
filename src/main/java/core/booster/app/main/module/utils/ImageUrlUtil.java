package core.booster.app.main.module.utils;

import android.content.Context;

import java.io.File;

/**
 * Where a skin picture lies in the app's files (files/skin/prefix+ext), as a path Glide loads.
 */
public class ImageUrlUtil {
    public static String buildUrl(Context context, String prefix, String ext) {
        // Example: prefix "a" with ext ".png" gives <filesDir>/skin/a.png.
        return new File(context.getFilesDir(), "skin/" + prefix + ext).getAbsolutePath();
    }
}
