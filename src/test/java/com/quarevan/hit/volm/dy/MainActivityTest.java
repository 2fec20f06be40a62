/*
 * Builds the main activity, gives it two seconds of main-looper time, then checks that key booster
 * and equalizer views are shown and have a non-zero width and height.
 */
package com.quarevan.hit.volm.dy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The main screen: the booster above the equalizer, both with their views laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void mainScreenShowsBoosterAndEqualizer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let posted fragment and layout work finish, since a view that
        // was never laid out would report a width or height of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (View view : new View[]{activity.boosterFragement.arcSeekBar, activity.boosterFragement.seekBar,
                activity.boosterFragement.btnPlay, activity.equalizerFragment.switchBtn,
                activity.equalizerFragment.seek14000, activity.equalizerFragment.virtualizerView}) {
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }
}
