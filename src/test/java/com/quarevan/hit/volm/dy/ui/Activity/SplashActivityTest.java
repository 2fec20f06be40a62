/*
 * Checks where the splash leads: the guide on a first run, the main screen once key_app_splash is
 * set, and the main screen at once when the stored IsNeedSplash flag is false. The shared
 * nextScreen helper alternates real sleeps with looper time until the splash has started
 * something.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.ui.Activity.Guide.GuideActivity;

import core.booster.app.main.module.utils.ThemePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the splash until it opens the next screen, giving the animation up to 5 s. */
    static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // peek leaves the intent queued, so a caller can still take it later with
            // getNextStartedActivity.
            Intent next = shadowOf(splash).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The animation file is parsed off the main thread.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // A null result after 100 rounds means the splash started nothing within the time given.
        return null;
    }

    @Test
    public void firstRunPlaysTheSplashThenOpensTheGuide() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The splash animation has already stopped by the time the next screen is opened.
        assertFalse(splash.splashAnimation.isAnimating());
    }

    @Test
    public void laterRunsOpenTheMainScreen() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class); // the app is created with the first activity
        ThemePrefs.getInstance().putBoolean("key_app_splash", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void storedIsNeedSplashFalseSkipsTheAnimation() {
        RuntimeEnvironment.getApplication().getSharedPreferences("judgeNeedSplash", Context.MODE_PRIVATE)
                .edit().putBoolean("IsNeedSplash", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 130 ms of looper time is enough on the skip path, because the main screen intent is
        // already queued by then.
        ShadowLooper.idleMainLooper(130, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        // 8 is View.GONE, so the animation view is hidden when the splash is skipped.
        assertEquals(8, splash.splashAnimation.getVisibility());
    }
}
