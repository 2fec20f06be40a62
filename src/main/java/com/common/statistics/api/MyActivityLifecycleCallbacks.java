/*
 * Turns every activity lifecycle callback into a broadcast inside the app. Each handler builds an
 * Intent whose action comes from decrypt with a key specific to that callback, limits it to the
 * activity's own package, adds the activity's fully qualified class name as an extra, and sends it
 * from the activity. The create and save-state handlers also merge the given Bundle's entries into
 * the Intent. StatManager.init registers an instance on the Application, so the broadcasts follow
 * the system's callback order for every activity.
 */
package com.common.statistics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import static app.strings.StringDecryptor.decrypt;

public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Resolved once when the class is initialized, so an exception thrown by decrypt here surfaces
     * as a class initialization error.
     */
    public static final String APP_EXTRA_CLS = decrypt(-92597941823063L);
    public static final String APP_ON_ACTION_ACTIVITY_CREATED = decrypt(-92658071365207L);
    public static final String APP_ON_ACTIVITY_STARTED = decrypt(-92791215351383L);
    public static final String APP_ON_ACTIVITY_RESUMED = decrypt(-92894294566487L);
    public static final String APP_ON_ACTIVITY_PAUSED = decrypt(-92997373781591L);
    public static final String APP_ON_ACTIVITY_STOPPED = decrypt(-93096158029399L);
    public static final String APP_ON_ACTIVITY_SAVE_INSTANCE_STATE = decrypt(-93199237244503L);
    public static final String APP_ON_ACTIVITY_DESTROYED = decrypt(-93353856067159L);

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Intent intent = new Intent(decrypt(-91369581176407L));
        // Setting an explicit package limits delivery to receivers inside this app rather than to
        // any app registered for the action.
        intent.setPackage(activity.getPackageName());
        // The value comes from getClass().getName(), so a nested activity class appears with a '$'
        // between outer and inner names.
        intent.putExtra(decrypt(-91502725162583L), activity.getClass().getName());
        if (savedInstanceState != null) {
            // putExtras copies every key of the saved state into the Intent; because it runs after
            // the class-name extra is added, a state key equal to that extra's key would overwrite
            // it.
            intent.putExtras(savedInstanceState);
        }
        // Broadcast delivery is asynchronous, so this callback returns before any receiver runs.
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Intent intent = new Intent(decrypt(-92426143131223L));
        intent.setPackage(activity.getPackageName());
        intent.putExtra(decrypt(-92537812280919L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Intent intent = new Intent(decrypt(-91889272219223L));
        intent.setPackage(activity.getPackageName());
        intent.putExtra(decrypt(-91988056467031L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Intent intent = new Intent(decrypt(-91726063461975L));
        intent.setPackage(activity.getPackageName());
        intent.putExtra(decrypt(-91829142677079L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // Same steps as onActivityCreated, carrying the Bundle that is about to be saved.
        Intent intent = new Intent(decrypt(-92211394766423L));
        intent.setPackage(activity.getPackageName());
        intent.putExtra(decrypt(-92366013589079L), activity.getClass().getName());
        if (outState != null) {
            intent.putExtras(outState);
        }
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Intent intent = new Intent(decrypt(-91562854704727L));
        intent.setPackage(activity.getPackageName());
        intent.putExtra(decrypt(-91665933919831L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Intent intent = new Intent(decrypt(-92048186009175L));
        intent.setPackage(activity.getPackageName());
        intent.putExtra(decrypt(-92151265224279L), activity.getClass().getName());
        activity.sendBroadcast(intent);
    }
}
