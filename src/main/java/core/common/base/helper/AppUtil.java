package core.common.base.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.SeekBar;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;
import com.quarevan.hit.volm.dy.util.MusicPlayUtil;

import java.io.File;

import app.core.main.base.common.util.DensityUtils;

/**
 * Helpers of the main screen: skin colours and pictures (a skin N keeps its files in
 * files/skin/N/), the volume bar's track, preset rows and the music keys.
 */
public class AppUtil {

    /**
     * The colour a skin gives as a string, or the fallback when it is missing or not a colour.
     */
    public static int resolveColor(String color, int fallback) {
        try {
            // A null or unparsable string falls back.
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * The picture skin/skinNo/name+ext from the app's files, or the fallback when it is missing.
     */
    public static Drawable createDrawable(Context context, int skinNo, String name, String ext, Drawable fallback) {
        File file = new File(DownloadUtils.skinDir(context, skinNo), name + ext);
        // A file that cannot be decoded makes createFromPath return null, which also falls back.
        Drawable drawable = file.exists() ? Drawable.createFromPath(file.getAbsolutePath()) : null;
        return drawable != null ? drawable : fallback;
    }

    /**
     * Gives the seek bar the skin's thumb picture, or the fallback.
     */
    public static void applySeekBarThumb(Context context, SeekBar seekBar, int skinNo, String name, String ext, Drawable fallback) {
        seekBar.setThumb(createDrawable(context, skinNo, name, ext, fallback));
    }

    /**
     * A seek bar track with rounded ends (radius in dp): the background colour, and the progress
     * in a left-to-right gradient of the colours.
     */
    public static Drawable createProgressDrawable(Context context, int radiusDp, int backgroundColor, int[] colors) {
        float radius = DensityUtils.dp2px(context, radiusDp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        GradientDrawable progress = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        progress.setCornerRadius(radius);
        // The ids let SeekBar find its layers. SeekBar sets the ClipDrawable's level, so only the
        // filled part of the gradient shows.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background,
                new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    /**
     * A row for one of the device's equalizer presets (number preIndex); rows are shown in the
     * order of createTime, which showIndex sets.
     */
    public static PreReverb createPreReverb(boolean isSubLock, String name, int showIndex, short preIndex) {
        PreReverb preReverb = new PreReverb();
        preReverb.setIsCheck(false);
        preReverb.setCanEdit(false);
        preReverb.setIsSubLock(isSubLock);
        preReverb.setReverbName(name);
        // Adding showIndex keeps rows made in the same millisecond in order. Example: showIndex 0,
        // 1, 2 at time T gives T, T+1, T+2.
        preReverb.setCreateTime(System.currentTimeMillis() + showIndex);
        preReverb.setPreIndex(preIndex);
        preReverb.setIsSystemPre(true);
        preReverb.setPreIcon(R.mipmap.el);
        return preReverb;
    }

    /**
     * A row holding five band levels (0 to the band level range). It is editable, since the
     * effect manager applies editable rows band by band.
     */
    public static PreReverb createReverbPreset(boolean isSystemPre, boolean isCheck, String name, int v60, int v230,
                                               int v910, int v3600, int v14000, boolean isSubLock, int icon, int showIndex) {
        PreReverb preReverb = new PreReverb();
        preReverb.setIsCheck(isCheck);
        preReverb.setCanEdit(true);
        preReverb.setIsSubLock(isSubLock);
        preReverb.setReverbName(name);
        // Adding showIndex keeps rows made in the same millisecond in order.
        preReverb.setCreateTime(System.currentTimeMillis() + showIndex);
        preReverb.setV_60hz(v60);
        preReverb.setV_230hz(v230);
        preReverb.setV_910hz(v910);
        preReverb.setV_3600hz(v3600);
        preReverb.setV_14000hz(v14000);
        preReverb.setIsSystemPre(isSystemPre);
        preReverb.setPreIcon(icon);
        return preReverb;
    }

    public static void sendPlayAction(MusicPlayUtil.PLAY_ACTION action) {
        MusicPlayUtil.sendAction(App.instance, action);
    }
}
