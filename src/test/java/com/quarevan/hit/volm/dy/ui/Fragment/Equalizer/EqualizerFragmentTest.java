/*
 * Robolectric tests that drive the equalizer screen of a fully set-up MainActivity and check that
 * each control reaches the service's equalizer, bass boost or virtualizer, the stored preferences
 * and the preset table. Every test builds a fresh activity in start, takes its equalizerFragment
 * and the service held by the app's audio effect manager, acts on views or listeners, then reads
 * the effect state back. The choose helper picks a preset through the dialog opened by the down
 * arrow and returns the matching stored PreReverb row. Seek bars run 0..2400 and map to levels by
 * subtracting 1200.
 */
package com.quarevan.hit.volm.dy.ui.Fragment.Equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.service.VolumeBoosterService;
import com.quarevan.hit.volm.dy.ui.Fragment.BoosterFragementTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import app.audio.AudioEffectManagerTest;
import core.booster.app.main.module.utils.DbHelper;
import core.booster.app.main.module.utils.ThemePrefs;
import core.purchase.google.billing.support.helper.PurchaseStatusManager;

/**
 * The equalizer screen in MainActivity over the real effects service and a device equalizer
 * (levels -1200..1200 mB; presets Normal, Pop, Rock, of which the booster seeds Pop and Rock as
 * member presets).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AudioEffectManagerTest.DeviceEqualizer.class, AudioEffectManagerTest.DeviceBassBoost.class,
        AudioEffectManagerTest.DeviceVirtualizer.class})
public class EqualizerFragmentTest {
    private EqualizerFragment equalizer;
    private VolumeBoosterService service;

    @Before
    public void start() {
        // Runs main-looper tasks already queued before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        equalizer = Robolectric.buildActivity(MainActivity.class).setup().get().equalizerFragment;
        // Lets work posted during setup run before the service is read from the app on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        service = App.instance.getAudioEffectManager().service;
    }

    /** Lets ButterKnife's click debouncer, shared by all tests, take clicks again. */
    @After
    public void finish() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the preset dialog, clicks the entry whose label equals name, and loads every PreReverb
    // row to return the first one with that name. A name that is not in the dialog gives index -1.
    // A name with no stored row ends in an AssertionError carrying the name.
    private PreReverb choose(String name) {
        // As in finish, idling first lets the debouncer accept this click when choose runs twice
        // in one test.
        shadowOf(Looper.getMainLooper()).idle();
        equalizer.downImg.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(items.indexOf(name));
        // The choice's work must finish before the database is read below.
        shadowOf(Looper.getMainLooper()).idle();
        for (PreReverb preReverb : DbHelper.getInstance().getPreReverbDao().loadAll()) {
            if (preReverb.getReverbName().equals(name)) {
                return preReverb;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void switchAndBandReachTheEqualizer() {
        // The j8 view covers the controls while the equalizer is off, and tapping it turns the
        // equalizer back on.
        View cover = equalizer.rootView.findViewById(R.id.j8);
        equalizer.switchBtn.performClick();
        assertFalse(service.equalizer.getEnabled());
        // The default is true, so reading false proves the switch wrote its state.
        assertFalse(ThemePrefs.getInstance().getBoolean("key_eq_switch", true));
        assertEquals(View.VISIBLE, cover.getVisibility());
        BoosterFragementTest.idle(10);
        cover.performClick();
        assertTrue(service.equalizer.getEnabled());
        assertEquals(View.GONE, cover.getVisibility());

        // 2400 is the width of the -1200..1200 mB level range.
        assertEquals(2400, equalizer.seek60.getMax());
        SeekBar.OnSeekBarChangeListener band = shadowOf(equalizer.seek910).getOnSeekBarChangeListener();
        // The listener is called directly. Progress 1800 becomes 1800 - 1200 = 600 mB on band 2.
        band.onProgressChanged(equalizer.seek910, 1800, true);
        assertEquals(600, service.equalizer.getBandLevel((short) 2));
    }

    @Test
    public void presetChoiceUsesTheDevicePresetAndMemberPresetsNeedASubscription() {
        // Normal is free, so it is checked, device preset 0 is applied and the label shows its
        // name.
        assertTrue(choose("Normal").isCheck);
        assertEquals(0, service.equalizer.getCurrentPreset());
        assertEquals("Normal", equalizer.eqText.getText().toString());

        // Without a subscription, the member preset Rock is not checked and the device preset
        // stays at 0.
        assertFalse(choose("Rock").isCheck);
        assertEquals(0, service.equalizer.getCurrentPreset());

        // Once subscribed, Rock applies as device preset 2, after Normal at 0 and Pop at 1.
        PurchaseStatusManager.getInstance().setStatus(PurchaseStatusManager.SUBSCRIBED);
        assertTrue(choose("Rock").isCheck);
        assertEquals(2, service.equalizer.getCurrentPreset());
        // The status is a process-wide singleton, so it is reset for later tests.
        PurchaseStatusManager.getInstance().setStatus(0);
    }

    @Test
    public void savedCustomPresetKeepsTheBandsAndIsReapplied() {
        // The first save stores 60 Hz at 300 and 14 kHz at 2100. The second save changes only 60
        // Hz to 900.
        equalizer.seek60.setProgress(300);
        equalizer.seek14000.setProgress(2100);
        equalizer.btnSave.performClick();
        BoosterFragementTest.idle(10);
        equalizer.seek60.setProgress(900);
        equalizer.btnSave.performClick();
        // The row count is taken after both saves, so the check below shows that reselecting a
        // preset adds no rows.
        long rows = DbHelper.getInstance().getPreReverbDao().count();

        // Switching to Normal first means the Custom levels checked below must come from
        // reapplying the saved row.
        choose("Normal");
        PreReverb custom = choose("Custom");
        assertEquals(rows, DbHelper.getInstance().getPreReverbDao().count());
        assertTrue(custom.isCheck);
        // The second save replaced 300 with 900 and kept 2100 from the first.
        assertEquals(900, custom.getV_60hz());
        assertEquals(2100, custom.getV_14000hz());
        // Stored progress becomes a level: 900 - 1200 = -300 mB on band 0, and 2100 - 1200 = 900
        // mB on band 4.
        assertEquals(900 - 1200, service.equalizer.getBandLevel((short) 0));
        assertEquals(2100 - 1200, service.equalizer.getBandLevel((short) 4));
    }

    @Test
    public void bassAndVirtualizerKnobsSetTheirStrength() {
        // Tapping the top of each arc knob sets both strengths to 500, and the bass value is also
        // stored under key_bass_value.
        BoosterFragementTest.tapArcTop(equalizer.bassView);
        BoosterFragementTest.tapArcTop(equalizer.virtualizerView);
        assertEquals(500, service.bassBoost.getRoundedStrength());
        assertEquals(500, service.virtualizer.getRoundedStrength());
        assertEquals(500, ThemePrefs.getInstance().getInt("key_bass_value", 0));
    }
}
