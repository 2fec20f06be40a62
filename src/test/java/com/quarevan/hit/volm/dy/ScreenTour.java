/*
 * Walks a first run from the splash activity through the three guide pages to the main screen and
 * the theme screen, saving a PNG of each screen under target/screens/. Each next activity is built
 * from the intent the previous one started, so the screens appear in the order the app's own
 * navigation takes. Native graphics mode and the fixed 360x640 dp xhdpi qualifier make the bitmaps
 * real pixels at a set size.
 */
package com.quarevan.hit.volm.dy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quarevan.hit.volm.dy.ui.Activity.SplashActivity;
import com.quarevan.hit.volm.dy.ui.Activity.Guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (`mvn test -Dtest=ScreenTour`): starts the app from its launcher
 * activity, goes where a first run goes, and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenTour {
    private final File dir = new File("target/screens");

    @Test
    public void tour() throws Exception {
        dir.mkdirs();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // Real sleeps give background work time to finish, because idling the looper only advances
        // the main thread's clock.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        save(splash, "1-splash");
        Intent next = null;
        // The loop runs at most 100 rounds of 20 ms real time plus 50 ms looper time, and if the
        // splash starts nothing, next stays null and start then fails on it.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        GuideActivity guide = (GuideActivity) start(next);
        save(guide, "2-guide-welcome");
        guide.findViewById(R.id.guide_next).performClick();
        save(guide, "3-guide-theme");
        guide.findViewById(R.id.guide_pick).performClick();
        save(guide, "4-guide-start");
        guide.findViewById(R.id.guide_start).performClick();
        Activity main = start(shadowOf(guide).getNextStartedActivity());
        assertEquals(MainActivity.class, main.getClass());
        save(main, "5-main");
        // The main screen scrolls: the whole page as well.
        View page = main.findViewById(R.id.main_content);
        // An UNSPECIFIED height lets the scrolling content take its full height rather than the
        // window's, so the saved page shows every section.
        page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        page.layout(0, 0, page.getMeasuredWidth(), page.getMeasuredHeight());
        save(page, "6-main-page");
        main.findViewById(R.id.theme_entry).performClick();
        save(start(shadowOf(main).getNextStartedActivity()), "7-themes");
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        // The class is resolved by name from the intent's component, so any screen the app starts
        // can be built with that same intent and its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void save(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        save(activity.getWindow().getDecorView(), name);
    }

    private void save(View root, String name) throws IOException {
        // The bitmap takes the view's laid-out size, and a view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
