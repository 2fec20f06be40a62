/*
 * Starts the about, biggest-volume and full-screen activities directly and checks their text, the
 * view intents their rows start and that their close controls finish them. Every click goes
 * through the local helper, so each click gets its own main-looper turn.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarevan.hit.volm.dy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about screen, the biggest-volume notice and the full-screen trampoline, started as the host
 * starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** ButterKnife's click listener takes one click per main-looper turn, so the turn runs after each. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutShowsVersionOpensPagesAndGoesBack() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is expected to be exactly the string 1.0.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.cw)).getText().toString());

        // getNextStartedActivity removes each intent from the queue as it reads it, so the three
        // rows are checked in click order.
        click(activity.findViewById(R.id.a_));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(activity.getString(R.string.about_app_url), about.getDataString());

        click(activity.findViewById(R.id.f4));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.about_privacy_url), privacy.getDataString());

        click(activity.findViewById(R.id.fh));
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(activity.getString(R.string.about_terms_url), terms.getDataString());

        click(activity.findViewById(R.id.e_));
        // The back control finishes the activity rather than starting another one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void biggestVolumeShowsTitlesAndCloses() {
        BiggestVolumeActivity activity = Robolectric.buildActivity(BiggestVolumeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.biggest_volume_title), activity.tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.biggest_volume_title2), activity.tvTitle2.getText().toString());

        click(activity.btnClose);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verizonFullFinishesAtOnce() {
        // Only create() runs because the activity finishes during onCreate, before it would be
        // started or resumed.
        VerizonFullActivity activity = Robolectric.buildActivity(VerizonFullActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
