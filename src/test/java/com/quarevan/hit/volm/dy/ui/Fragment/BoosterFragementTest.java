/*
 * Exercises the booster fragment of the main activity end to end: knob and bar, mute, hardware
 * volume keys, media buttons, the song line fed by player broadcasts, the preset table, theme
 * changes and the permission dialog. RxJava's computation scheduler is replaced by a
 * TestScheduler, so the periodic ticker moves only when clock.advanceTimeBy is called, while io
 * work runs inline. Main-looper time is advanced separately through idle, and several steps wait
 * 600 ms of it before the UI reflects a change.
 */
package com.quarevan.hit.volm.dy.ui.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.service.VolumeBoosterService;
import com.quarevan.hit.volm.dy.ui.Activity.PermissionDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.audio.AudioEffectManagerTest;
import core.booster.app.main.module.utils.DbHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import strings.codec.lookup.StringDecoder;

/**
 * The booster screen in MainActivity, over the real effects service (bound as App binds it) and
 * a device equalizer with the presets Normal, Pop and Rock. The one-second ticker runs on a test
 * clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AudioEffectManagerTest.DeviceEqualizer.class, AudioEffectManagerTest.DeviceBassBoost.class,
        AudioEffectManagerTest.DeviceVirtualizer.class})
public class BoosterFragementTest {
    // Installed as the computation scheduler in start, so nothing scheduled on it runs until a
    // test advances it.
    private final TestScheduler clock = new TestScheduler();
    private MainActivity activity;
    private BoosterFragement booster;
    private AudioManager audio;
    // Highest STREAM_MUSIC index, used to turn bar percentages into stream volumes.
    private int max;

    @Before
    public void start() {
        // The handlers are set before the activity is built, so subscriptions made during creation
        // already use them.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The trampoline runs io work on the calling thread, so database and file work finishes
        // before the next line runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The service App binds at start is there before the main screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        booster = activity.boosterFragement;
        audio = (AudioManager) App.instance.getSystemService(App.AUDIO_SERVICE);
        max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** Also lets ButterKnife's click debouncer, shared by all tests, take clicks again. */
    @After
    public void finish() {
        // Resetting the plugins restores the default schedulers for the tests that follow.
        RxJavaPlugins.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A tap on the top of the arc, which is its middle: 50. */
    public static void tapArcTop(View arc) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // x at half the width and y at 1 pixel put the touch at the arc's highest point, and
            // the DOWN then UP pair counts as a tap.
            arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, arc.getWidth() / 2f, 1, 0));
        }
    }

    @Test
    public void knobBarAndMuteSetBoostAndVolumeThroughTheService() {
        VolumeBoosterService service = App.instance.getAudioEffectManager().service;
        tapArcTop(booster.arcSeekBar);
        // The boost of 50 is stored and sent to the loudness enhancer as a target gain of 500.
        assertEquals(50, service.preferences.getInt("boost", -1));
        assertEquals(500, service.loudnessEnhancer.getTargetGain(), 0);

        SeekBar.OnSeekBarChangeListener bar = shadowOf(booster.seekBar).getOnSeekBarChangeListener();
        // Both the change and the stop-tracking callback are sent, as a drag would send them. For
        // example, if max were 15, (int) (0.4F * 15) = 6 would be the expected stream volume.
        bar.onProgressChanged(booster.seekBar, 40, true);
        bar.onStopTrackingTouch(booster.seekBar);
        assertEquals((int) (0.4F * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(40, service.preferences.getInt("volume", -1));
        // Changing the volume leaves the stored boost unchanged.
        assertEquals(50, service.preferences.getInt("boost", -1));

        // The idle before the click lets the click debouncer take a click again, and the idle
        // after it lets the knob and bar follow the muted values down to 0.
        idle(600);
        booster.btnMute.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, service.loudnessEnhancer.getTargetGain(), 0);
        idle(600);
        assertEquals(0, booster.arcSeekBar.getProgress());
        assertEquals(0, booster.seekBar.getProgress());
    }

    @Test
    public void volumeKeysStepTheStreamAndSystemChangesMoveTheBar() {
        // Starting one step below max, two up presses show the volume stops at max, and one down
        // press then lowers it by one step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        for (int i = 0; i < 2; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        }
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        // The volume-changed broadcast makes the fragment read the stream again and move the bar
        // to match.
        App.instance.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle(600);
        // The percentage is the stream index over max, truncated: with max 15, max / 2 = 7 and 100
        // * 7 / 15 = 46.67, so the bar shows 46 and the text shows 46%.
        int percent = (int) (100 * (float) (max / 2) / max);
        assertEquals(percent, booster.seekBar.getProgress());
        assertEquals(percent + "%", booster.tvVolume.getText().toString());
    }

    @Test
    public void musicButtonsSendTheirMediaKeys() {
        // The expected keys are previous, play, pause and next, and f2 is pressed twice because
        // the same button gives play and then pause. The short idle after each click lets its key
        // events be dispatched.
        for (int id : new int[]{R.id.f3, R.id.f2, R.id.f2, R.id.ey}) {
            booster.rootView.findViewById(id).performClick();
            idle(10);
        }
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent event : shadowOf(audio).getDispatchedMediaKeyEvents()) {
            // Only key-down events are collected, since a button may dispatch both a down and an
            // up.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keys.add(event.getKeyCode());
            }
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT), keys);
    }

    @Test
    public void songLineShowsWhatThePlayerAnnounces() {
        // One tick of the ticker with nothing playing leaves the default text g2 in the song line.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(10);
        assertEquals(activity.getString(R.string.g2), booster.tvSongName.getText().toString());

        // The metachanged broadcast carries artist, track and playing. The next tick writes them
        // into the booster's line, which starts with the track and ends with the artist, while the
        // equalizer screen shows Track - Artist.
        App.instance.sendBroadcast(new Intent("com.android.music.metachanged")
                .putExtra("artist", "Artist").putExtra("track", "Track").putExtra("playing", true));
        idle(10);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(10);
        String line = booster.tvSongName.getText().toString();
        assertTrue(line, line.startsWith("Track") && line.endsWith("Artist"));
        assertTrue(booster.isPlaying);
        assertEquals("Track - Artist", activity.equalizerFragment.tvSongName.getText().toString());
    }

    @Test
    public void presetTableIsSeededOnceWithEveryDevicePreset() {
        List<String> names = new ArrayList<>();
        for (PreReverb preReverb : DbHelper.getInstance().getPreReverbDao().loadAll()) {
            names.add(preReverb.getReverbName());
        }
        // Fourteen rows include the device presets Normal, Pop and Rock, and calling loadData
        // again leaves the count at 14 with no duplicates added.
        assertEquals(14, names.size());
        assertTrue(names.containsAll(List.of("Normal", "Pop", "Rock")));
        booster.loadData();
        assertEquals(14, DbHelper.getInstance().getPreReverbDao().count());
    }

    @Test
    public void themeIndexFromAppCallbacksAppliesDarkThemeOrSkinFiles() throws Exception {
        // Every registered ThemeCallback is told the index, and index 1 gives the volume icon
        // mipmap gx.
        for (App.ThemeCallback callback : App.instance.callbacks) {
            callback.onThemeChanged(1);
        }
        assertEquals(R.mipmap.gx, shadowOf(booster.volIcon.getDrawable()).getCreatedFromResId());

        // Skin 3 (theme index 2) with its colours and one picture; the rest fall back.
        File skin = new File(App.instance.getFilesDir(), "skin/3");
        // Skin files for index 2 live under skin/3 in the app's files directory. colors.json sets
        // only the text colour, one 4x4 PNG replaces the volume icon, and volBg falls back to
        // mipmap gv.
        skin.mkdirs();
        Files.write(new File(skin, "colors.json").toPath(), "{\"color_text_tine\":\"#FF123456\"}".getBytes());
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(new File(skin, StringDecoder.decode(121) + StringDecoder.decode(122))));
        for (App.ThemeCallback callback : App.instance.callbacks) {
            callback.onThemeChanged(2);
        }
        // 0xFF123456 is the colour from the JSON, and an intrinsic width of 4 shows the icon now
        // comes from the file bitmap.
        assertEquals(0xFF123456, booster.tvSystem.getCurrentTextColor());
        assertEquals(4, booster.volIcon.getDrawable().getIntrinsicWidth());
        assertEquals(R.mipmap.gv, shadowOf(booster.volBg.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void permissionDialogContinueLeadsToTheSystemRequest() {
        // After 600 ms the main activity has started the permission explanation screen for a
        // result.
        idle(600);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionDialogActivity.class.getName(), asked.intent.getComponent().getClassName());

        PermissionDialogActivity closed = Robolectric.buildActivity(PermissionDialogActivity.class, asked.intent).setup().get();
        closed.btnClose.performClick();
        assertTrue(closed.isFinishing());
        // Close finishes with RESULT_CANCELED, while continue finishes with result code 4129.
        assertEquals(PermissionDialogActivity.RESULT_CANCELED, shadowOf(closed).getResultCode());

        PermissionDialogActivity dialog = Robolectric.buildActivity(PermissionDialogActivity.class, asked.intent).setup().get();
        dialog.btnContinue.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(4129, shadowOf(dialog).getResultCode());

        // Returning 4129 to the main activity makes it request the system permission with request
        // code 1001.
        shadowOf(activity).receiveResult(asked.intent, 4129, null);
        idle(10);
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
