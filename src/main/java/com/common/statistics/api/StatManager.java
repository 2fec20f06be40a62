/*
 * Holds the process-wide statistics setup: a lazily created singleton keeps the StatisticsApi
 * supplied by the host and a set of flags saying which ad networks are reported present. init must
 * run before the rest is useful. It stores the api, sets the flags, registers the lifecycle
 * broadcaster on the Application, starts the Google Mobile Ads SDK when the AdMob flag is set, and
 * logs the flags through L. The isHas accessors only read those flags, and postRunOnUiThread hands
 * work to the api's main Handler.
 */
package com.common.statistics.api;

import com.common.statistics.utils.L;
import com.google.android.gms.ads.MobileAds;

import static app.strings.StringDecryptor.decrypt;

public class StatManager {

    public StatisticsApi api;
    public boolean hasAdmobSDK;
    public boolean hasMax;
    public boolean hasAdcolonySDK;
    public boolean hasIronSourceSDK;
    public boolean hasInmobiSDK;
    public boolean hasVungleSDK;
    public boolean hasMintegralSDK;
    public boolean hasMobileFuseSDK;

    public static boolean isMobileFuseInit;
    public static StatManager instance;
    public static final Object lock = new Object();

    /**
     * Double-checked locking on lock: the outer test skips synchronization once an instance
     * exists, and the inner test stops two threads that both saw null from each creating one.
     */
    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }

    public StatManager() {
    }

    public StatisticsApi getStatisticsApi() {
        return api;
    }


    /**
     * Precondition: api must be non-null, since getAdapterApi is called on it first. The method
     * returns the static singleton rather than this, so call it on the object from getInstance().
     */
    public StatManager init(StatisticsApi api) {
        this.api = api;
        // each getClass() call fails fast when no adapter is supplied
        api.getAdapterApi().getClass();
        // Every flag in this block is set to true once the preceding getClass() call returns; none
        // depends on any other runtime check.
        hasAdmobSDK = true;
        api.getAdapterApi().getClass();
        api.getAdapterApi().getClass();
        hasMax = true;
        api.getAdapterApi().getClass();
        api.getAdapterApi().getClass();
        hasIronSourceSDK = true;
        api.getAdapterApi().getClass();
        hasInmobiSDK = true;
        api.getAdapterApi().getClass();
        hasVungleSDK = true;
        api.getAdapterApi().getClass();
        hasMintegralSDK = true;
        api.getAdapterApi().getClass();
        api.getAdapterApi().getClass();
        hasAdcolonySDK = true;
        api.getAdapterApi().getClass();
        hasMobileFuseSDK = true;

        // A new callbacks object is registered on each call, so calling init twice makes every
        // lifecycle event broadcast twice.
        api.getApplication().registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        // Any exception from MobileAds.initialize is printed and swallowed, so the logging and the
        // return still happen if ad SDK startup fails.
        try {
            if (hasAdmobSDK) {
                MobileAds.initialize(api.getApplication().getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each entry logs a decrypted label followed by a flag value; three entries log a literal
        // false instead of a field.
        L.log(decrypt(-90699566278231L) + hasAdmobSDK);
        L.log(decrypt(-90755400853079L) + false);
        L.log(decrypt(-90811235427927L) + hasMax);
        L.log(decrypt(-90845595166295L) + false);
        L.log(decrypt(-90892839806551L) + hasIronSourceSDK);
        L.log(decrypt(-90970149217879L) + hasInmobiSDK);
        L.log(decrypt(-91030278760023L) + hasVungleSDK);
        L.log(decrypt(-91090408302167L) + hasMintegralSDK);
        L.log(decrypt(-91163422746199L) + false);
        L.log(decrypt(-91223552288343L) + hasAdcolonySDK);
        L.log(decrypt(-91292271765079L) + hasMobileFuseSDK);

        return instance;
    }

    /**
     * Needs init to have stored api first, otherwise this throws NullPointerException; the
     * runnable runs later on the Handler's thread.
     */
    public void postRunOnUiThread(Runnable runnable) {
        api.getMainHandler().post(runnable);
    }

    public boolean isHasAdmobSDK() {
        return hasAdmobSDK;
    }

    /**
     * Fixed answers: Smaato, Pangle and Yahoo are never reported present, whatever init did.
     */
    public boolean isHasSmaato() {
        return false;
    }

    public boolean isHasMax() {
        return hasMax;
    }

    public boolean isHasPangleSDK() {
        return false;
    }

    public boolean isHasYahooSDK() {
        return false;
    }

    public boolean isHasAdcolonySDK() {
        return hasAdcolonySDK;
    }

    public boolean isHasVungleSDK() {
        return hasVungleSDK;
    }

    public boolean isHasIronSourceSDK() {
        return hasIronSourceSDK;
    }

    public boolean isHasInmobiSDK() {
        return hasInmobiSDK;
    }

    public boolean isHasMintegralSDK() {
        return hasMintegralSDK;
    }

    public boolean isHasMobileFuseSDK() {
        return hasMobileFuseSDK;
    }
}
