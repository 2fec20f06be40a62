/*
 * Runs the guide once per theme card: it opens on the white theme, moves to the theme page,
 * selects a card, picks it and then starts the app. For each card it checks the stored theme, the
 * guide's own colours and the main screen's icon. Each round builds a new guide activity and a new
 * main activity.
 */
package com.quarevan.hit.volm.dy.ui.Activity.Guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
    public void guideWalksThroughItsPagesAndTheMainScreenShowsThePickedTheme() {
        // Card 0 is the white theme (the default, index 0), card 1 the black one (index 1).
        int[][] cards = {
                {R.color.guide_light_bg, R.mipmap.gw},
                {R.color.guide_dark_bg, R.mipmap.gx}};
        // The card index equals the ThemeEnum ordinal and the stored int, so one loop variable
        // checks all three.
        for (int card = 0; card < cards.length; card++) {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ThemeEnum.WHITE, guide.selectedTheme);

            guide.findViewById(R.id.guide_next).performClick();
            assertEquals(1, guide.viewPager.getCurrentItem());

            // Selection goes through the scale helper, and the idle that follows lets the
            // selection update selectedTheme before it is read.
            guide.scaleHelper.selectPosition(card);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ThemeEnum.values()[card], guide.selectedTheme);

            guide.findViewById(R.id.guide_pick).performClick();
            // Picking stores the index under theme_key_new, moves to page 2 and applies the theme
            // there, so the content background and the banner adapter's type follow the card.
            assertEquals(card, ThemePrefs.getInstance().getInt("theme_key_new", -1));
            assertEquals(2, guide.viewPager.getCurrentItem());
            assertEquals(ThemeEnum.values()[card], guide.appliedTheme);
            assertEquals(guide.getResources().getColor(cards[card][0]), ((ColorDrawable) guide.content.getBackground()).getColor());
            assertEquals(card, guide.bannerAdapter.themeType);

            guide.findViewById(R.id.guide_start).performClick();
            // Start sets key_app_splash, which sends later splashes straight to the main screen,
            // then starts MainActivity and finishes the guide.
            assertTrue(ThemePrefs.getInstance().getBoolean("key_app_splash", false));
            Intent next = shadowOf(guide).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(guide.isFinishing());

            // The main activity is built from the guide's own intent. For card 1 its volume icon
            // is mipmap gx, the same one BoosterFragementTest expects for theme index 1.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals(card, main.boosterFragement.themeIndex);
            assertEquals(cards[card][1], shadowOf(main.boosterFragement.volIcon.getDrawable()).getCreatedFromResId());
        }
    }
}
