package com.quarevan.hit.volm.dy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The main screen as the start command reaches it: the booster above the equalizer, both with
 * their views laid out; the screenshot of the whole scrolling page goes to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void stopBindingRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void mainScreenShowsBoosterAndEqualizer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View page = activity.findViewById(R.id.main_content);
        int width = page.getWidth();
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        page.layout(0, 0, width, page.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, page.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (View view : new View[]{activity.boosterFragement.arcSeekBar, activity.boosterFragement.seekBar,
                activity.boosterFragement.btnPlay, activity.equalizerFragment.switchBtn,
                activity.equalizerFragment.seek14000, activity.equalizerFragment.virtualizerView}) {
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }
}
