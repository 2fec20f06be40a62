package com.quarevan.hit.volm.dy.ui.Activity.Guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.view.Theme.ThemeEnum;

import core.booster.app.main.module.utils.ThemePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideWalksThroughItsPagesAndStoresThePickedTheme() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        guide.findViewById(R.id.guide_next).performClick();
        assertEquals(1, guide.viewPager.getCurrentItem());

        // Choosing the second card of the carousel selects the white theme.
        guide.scaleHelper.selectPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeEnum.WHITE, guide.selectedTheme);

        guide.findViewById(R.id.guide_pick).performClick();
        assertEquals(1, ThemePrefs.getInstance().getInt("theme_key_new", 0));
        assertEquals(2, guide.viewPager.getCurrentItem());
        assertEquals(ThemeEnum.WHITE, guide.appliedTheme);
        assertEquals(guide.getResources().getColor(R.color.guide_light_bg), ((ColorDrawable) guide.content.getBackground()).getColor());
        assertEquals(1, guide.bannerAdapter.themeType);

        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(ThemePrefs.getInstance().getBoolean("key_app_splash", false));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
