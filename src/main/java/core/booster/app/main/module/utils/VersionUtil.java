/*
 * Reads the app's own PackageInfo and returns its long version code through PackageInfoCompat,
 * which includes the major part on newer platforms; any exception gives 0.
 */
package core.booster.app.main.module.utils;

import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import com.quarevan.hit.volm.dy.App;

/**
 * The app's version code (0 when it can't be read).
 */
public class VersionUtil {
    public static long getVersionCode() {
        try {
            PackageInfo info = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            return 0;
        }
    }
}
