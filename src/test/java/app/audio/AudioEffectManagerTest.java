/*
 * Checks, under Robolectric, how the app's audio effect manager drives the effects of the bound
 * VolumeBoosterService and the saved preferences. Each test takes the manager from App and may
 * store switches, strengths or presets first. It then idles the main looper through bind() so the
 * pending service bind completes, and asserts on the service's equalizer, bass boost, virtualizer,
 * reverb, loudness enhancer and the music stream volume. The three device shadows answer
 * default-parameter queries, keyed by the parameter's bytes, the way an effect engine would.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Looper;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.service.VolumeBoosterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import core.booster.app.main.module.utils.DbHelper;
import core.booster.app.main.module.utils.ThemePrefs;

/**
 * The effects manager as App joins it: App binds the real VolumeBoosterService at start (Robolectric
 * binds declared services for real with robolectric.bindRealServices). The audio effects are the
 * framework classes over Robolectric's effect shadow, which keeps the parameters they set; the
 * shadows below only add what a device's effect engine reports (presets, band range, strength
 * support).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AudioEffectManagerTest.DeviceEqualizer.class, AudioEffectManagerTest.DeviceBassBoost.class,
        AudioEffectManagerTest.DeviceVirtualizer.class})
public class AudioEffectManagerTest {

    /**
     * A device equalizer: 5 bands (Robolectric's), levels -1200..1200 mB and three presets whose
     * names come NUL-terminated, as an engine writes them.
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Names of presets 0, 1 and 2 in this order; NAMES.length is also reported as the preset
         * count, and the built-in preset test expects service.presetNames in this same order.
         */
        static final String[] NAMES = {"Normal", "Pop", "Rock"};

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // Maps each parameter key's bytes to the bytes the engine would return; ByteBuffer
            // equality compares the remaining content, so the framework's own param buffer finds
            // its entry when its bytes match.
            Map<ByteBuffer, byte[]> values = new HashMap<>();
            // The level range is two shorts, minimum then maximum, so the width is 2400 mB, which
            // the custom-preset test reads back through getMaxBoostLevel once bound.
            values.put(key(Equalizer.PARAM_LEVEL_RANGE), concat(AudioEffect.shortToByteArray((short) -1200),
                    AudioEffect.shortToByteArray((short) 1200)));
            values.put(key(Equalizer.PARAM_GET_NUM_OF_PRESETS), AudioEffect.shortToByteArray((short) NAMES.length));
            for (int i = 0; i < NAMES.length; i++) {
                // A preset-name key is the name parameter id followed by the preset index, both as
                // int bytes. The value keeps a trailing NUL, yet the tests expect bare names in
                // presetNames, so the reading side drops the terminator.
                values.put(ByteBuffer.wrap(concat(AudioEffect.intToByteArray(Equalizer.PARAM_GET_PRESET_NAME),
                        AudioEffect.intToByteArray(i))), (NAMES[i] + "\0").getBytes());
            }
            byte[] value = values.get(param);
            // Parameters not in the map, such as the band count, fall through to Robolectric's
            // equalizer defaults.
            return value != null ? Optional.of(ByteBuffer.wrap(value)) : super.getDefaultParameter(param);
        }
    }

    /** A device bass boost that supports setting its strength. */
    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // Only the strength-supported query gets an answer; every other default parameter is
            // empty.
            return strengthSupported(param);
        }
    }

    /** A device virtualizer that supports setting its strength. */
    @Implements(Virtualizer.class)
    public static class DeviceVirtualizer extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // Same answer as the bass boost, so the virtualizer's strength can be set too.
            return strengthSupported(param);
        }
    }

    // Replies with the int 1, a true flag, when the query's bytes equal the strength-supported
    // key, and with empty otherwise.
    static Optional<ByteBuffer> strengthSupported(ByteBuffer param) {
        return param.equals(key(BassBoost.PARAM_STRENGTH_SUPPORTED))
                ? Optional.of(ByteBuffer.wrap(AudioEffect.intToByteArray(1))) : Optional.empty();
    }

    static ByteBuffer key(int param) {
        // Uses AudioEffect's own int-to-bytes conversion, so the key matches the buffers the
        // framework builds for the same parameter.
        return ByteBuffer.wrap(AudioEffect.intToByteArray(param));
    }

    static byte[] concat(byte[] a, byte[] b) {
        // Copies a and then b into one array, as in the level range (min then max) or the
        // preset-name key (id then index).
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static AudioEffectManager manager() {
        // Robolectric builds a fresh App for each test, so each test starts with its own manager
        // that has no service yet.
        return App.instance.getAudioEffectManager();
    }

    /** Runs the bind App started: creates the service and tells the manager. */
    private static VolumeBoosterService bind() {
        // Idling the main looper delivers the service connection App queued at start; before this,
        // manager().service is null, as the restore test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        VolumeBoosterService service = manager().service;
        assertNotNull(service);
        return service;
    }

    private static void assertEffectsEnabled(VolumeBoosterService service, boolean enabled) {
        assertEquals(enabled, service.equalizer.getEnabled());
        assertEquals(enabled, service.bassBoost.getEnabled());
        assertEquals(enabled, service.virtualizer.getEnabled());
        assertEquals(enabled, service.presetReverb.getEnabled());
    }

    @Test
    public void volumeAndBoostReachTheStreamAndTheEnhancerOnEveryChange() {
        VolumeBoosterService service = bind();
        // With max as the stream's top volume, a volume of 60 out of 100 must give (int) (0.6 *
        // max); with a max of 15 that is 9.
        AudioManager audioManager = (AudioManager) App.instance.getSystemService(App.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        manager().setVolumeAndBoost(60, 50, false);
        assertEquals((int) (0.6F * max), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A boost of 50 becomes a target gain of 500 mB and 80 becomes 800, ten times the boost.
        assertEquals(500, service.loudnessEnhancer.getTargetGain(), 0);
        assertTrue(service.loudnessEnhancer.getEnabled());

        // A second change must not leave the enhancer switched off.
        manager().setVolumeAndBoost(100, 80, false);
        assertEquals(max, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(800, service.loudnessEnhancer.getTargetGain(), 0);
        assertTrue(service.loudnessEnhancer.getEnabled());
        assertEquals(80, service.preferences.getInt("boost", 0));
        assertEquals(100, service.preferences.getInt("volume", 0));
        // key_notification_switch is not set in this test, so no foreground notification is
        // posted, unlike in the notification test.
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void savedSwitchBassAndVirtualizerAreRestoredOnBind() {
        // Set before the service is bound: stored, applied once it is.
        ThemePrefs.getInstance().putBoolean("key_eq_switch", false);
        // These calls come before any bind, so they can only be stored: the bass value is saved as
        // 600 while the manager still reports 0.
        manager().setBassBoostStrength(600);
        manager().setVirtualizerStrength(400);
        assertNull(manager().service);
        assertEquals(600, ThemePrefs.getInstance().getInt("key_bass_value", 0));
        assertEquals(0, manager().getBassBoostStrength());

        VolumeBoosterService service = bind();
        // The stored switch is false, so all four effects come up disabled after the bind.
        assertEffectsEnabled(service, false);
        assertEquals(600, service.bassBoost.getRoundedStrength());
        assertEquals(400, service.virtualizer.getRoundedStrength());
        // The effect holds a strength of 600 while the manager reports 60, a tenth of it; 400
        // likewise gives 40.
        assertEquals(60, manager().getBassBoostStrength());
        assertEquals(40, manager().getVirtualizerStrength());

        // Turning the effects on writes the switch to both stores: key_eq_switch in ThemePrefs and
        // isOpen in the service's preferences.
        manager().setEffectsEnabled(true, false);
        assertEffectsEnabled(service, true);
        assertTrue(ThemePrefs.getInstance().getBoolean("key_eq_switch", false));
        assertTrue(service.preferences.getBoolean("isOpen", false));
    }

    @Test
    public void notificationActionTurnsTheEffectsOffAndOnAndTellsListeners() throws Exception {
        // Set before the bind so the service posts a foreground notification whose first action
        // toggles the effects.
        ThemePrefs.getInstance().putBoolean("key_notification_switch", true);
        VolumeBoosterService service = bind();
        assertEffectsEnabled(service, true);
        List<Boolean> told = new ArrayList<>();
        manager().listeners.add(told::add);

        for (boolean expected : new boolean[]{false, true}) {
            Notification notification = shadowOf(service).getLastForegroundNotification();
            assertNotNull(notification);
            // Sends the first action's pending intent; the looper idle then delivers it, so the
            // effects flip off on the first pass and back on on the second.
            notification.actions[0].actionIntent.send(App.instance, 0, null, null, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEffectsEnabled(service, expected);
        }
        // Each toggle told the listener its new state in order, and after the final turn-on the
        // saved switch is true again.
        assertEquals(List.of(false, true), told);
        assertTrue(ThemePrefs.getInstance().getBoolean("key_eq_switch", false));
    }

    @Test
    public void checkedBuiltInPresetIsRestoredThroughTheEqualizerPreset() {
        // Only the checked entry counts: "Rock" with preIndex 2 and canEdit false, so the
        // equalizer must end on its own preset 2.
        PreReverb other = preset("Normal", false, false, 0);
        PreReverb rock = preset("Rock", true, false, 2);
        DbHelper.getInstance().getPreReverbDao().insertInTx(other, rock);

        VolumeBoosterService service = bind();
        assertEquals(List.of("Normal", "Pop", "Rock"), service.presetNames);
        assertEquals(2, service.equalizer.getCurrentPreset());
    }

    @Test
    public void checkedCustomPresetIsRestoredThroughItsBandLevels() {
        // Unbound, the band range is the fallback width.
        assertEquals(3000, manager().getMaxBoostLevel());
        PreReverb custom = preset("Custom", true, false, 0);
        // Custom levels are kept from 0 upward, relative to the band minimum; with the -1200
        // minimum, 1800 becomes 600 mB on the equalizer and the manager adds 1200 back when
        // reporting.
        custom.setV_60hz(0);
        custom.setV_230hz(600);
        custom.setV_910hz(1200);
        custom.setV_3600hz(1800);
        custom.setV_14000hz(2400);
        DbHelper.getInstance().getPreReverbDao().insert(custom);

        VolumeBoosterService service = bind();
        assertEquals(2400, manager().getMaxBoostLevel());
        short[] expected = {-1200, -600, 0, 600, 1200};
        for (short band = 0; band < 5; band++) {
            assertEquals(expected[band], service.equalizer.getBandLevel(band));
            assertEquals(expected[band] + 1200, manager().getBandLevel(band));
        }
    }

    private static PreReverb preset(String name, boolean check, boolean canEdit, int preIndex) {
        // Builds a preset row with only the fields these tests read: name, checked flag, editable
        // flag and built-in preset index.
        PreReverb preReverb = new PreReverb();
        preReverb.setReverbName(name);
        preReverb.setIsCheck(check);
        preReverb.setCanEdit(canEdit);
        preReverb.setPreIndex((short) preIndex);
        return preReverb;
    }
}
