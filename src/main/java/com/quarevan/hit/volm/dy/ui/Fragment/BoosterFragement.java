/*
 * Drives a volume and boost screen: a straight seek bar shows the system music volume as a
 * percent, and an arc seek bar shows a boost level, next to song info and media buttons. loadData
 * reads both values and animates the bars up from zero. The mute button and the in-app broadcast
 * change them through applyBoost, which hands volumePercent and boostValue to the audio effect
 * manager and animates both bars. System volume broadcasts come back through
 * onSystemVolumeChanged. Registrations come in pairs, initViews with onDestroy and onResume with
 * onPause; themes 0 and 1 use bundled images, while higher indexes load skin assets.
 */
package com.quarevan.hit.volm.dy.ui.Fragment;

import core.common.base.helper.AppUtil;
import com.bumptech.glide.Glide;
import core.text.span.style.TextStyler;
import core.booster.app.main.module.volume.VolumeController;
import core.booster.app.main.module.fragment.listener.ArcChangeListener;
import core.booster.app.main.module.fragment.listener.BoostRunnable;
import core.booster.app.main.module.fragment.listener.SeekBarListener;
import core.booster.app.main.module.fragment.listener.TickConsumer;
import core.booster.app.main.module.fragment.listener.TickMapper;
import core.booster.app.main.module.utils.ThemePrefs;
import core.booster.app.main.module.utils.VersionUtil;
import core.booster.app.main.module.utils.ImageUrlUtil;
import core.booster.app.main.module.utils.stats.Analytics;
import app.core.main.base.common.util.DensityUtils;
import core.booster.app.main.module.utils.DbHelper;
import app.ui.dialog.rate.anim.RateDialog;
import core.booster.app.main.module.rate.ButtonTouchListener;

import strings.codec.lookup.StringDecoder;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.bean.MusicBean;
import com.quarevan.hit.volm.dy.common.BaseLazyFragment;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.service.VolumeBoosterService;
import com.quarevan.hit.volm.dy.ui.Activity.PermissionDialogActivity;
import com.quarevan.hit.volm.dy.util.MusicPlayUtil;
import com.quarevan.hit.volm.dy.view.ArcSeekBar;
import com.common.statistics.utils.SharedPreferencesUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives onSystemVolumeChanged from the VolumeController that initViews creates. isReady,
 * themeIndex, skinBean and isDestroyed are used unqualified and are inherited rather than declared
 * here.
 */
public class BoosterFragement extends BaseLazyFragment  implements   VolumeController.VolumeListener {

    public static final int STATE_IDLE = 0x0;

    /**
     * Boost control. Its progress is moved by animateTo in applyBoost and loadData, and each of
     * the three theme methods sets its colors.
     */
    @BindView(R.id.cz)
    public ArcSeekBar arcSeekBar;
    /**
     * Volume bar. Only animateProgress sets its progress, always toward a value of volumePercent,
     * and each theme method replaces its progress drawable and thumb.
     */
    @BindView(R.id.nx)
    public SeekBar seekBar;

    @BindView(R.id.ys)
    public ImageView volBg;

    @BindView(R.id.yt)
    public ImageView volIcon;

    @BindView(R.id.y6)
    public TextView tvVolume;
    @BindView(R.id.ey)
    public ImageView btnNext;
    @BindView(R.id.f3)
    public ImageView btnPre;

    @BindView(R.id.en)
    public ImageView btnGoMusic;

    @BindView(R.id.lv)
    public ImageView konbBg;
    /**
     * Knob image that updateSongInfo and all three theme methods replace, each time through Glide.
     */
    @BindView(R.id.lw)
    public ImageView konbCenter;
    @BindView(R.id.xt)
    public TextView tvSongName;

    @BindView(R.id.xw)
    public TextView tvSystem;

    /**
     * Its icon follows isPlaying and the theme only inside updateSongInfo; onClick toggles
     * isPlaying without changing the icon.
     */
    @BindView(R.id.f2)
    public ImageView btnPlay;

    @BindView(R.id.ew)
    public ImageView btnMute;

    /**
     * initViews sets its top margin from the screen width, and the cast there requires
     * RelativeLayout params.
     */
    @BindView(R.id.y5)
    public View tvVolLayout;
    /**
     * initViews sizes it as a square.
     */
    @BindView(R.id.dr)
    public View boosterLayout;

    /**
     * initViews sizes it as a smaller square.
     */
    @BindView(R.id.gj)
    public View centerLayout;

    /**
     * System music volume as a percent, for example volume 7 of 15 gives 46. loadData,
     * onSystemVolumeChanged, mute and the broadcast write it; applyBoost and onActivityResult read
     * it.
     */
    public int volumePercent;
    /**
     * Boost level. loadData reads it from the service preferences, and mute or the broadcast set
     * it to 0 before applyBoost sends it.
     */
    public int boostValue;
    /**
     * Last value written by the volume animator, used as the start of the next animation so that
     * the bar continues from where it stands.
     */
    public int currentProgress;

    /**
     * Playing state, set from the last MusicBean in updateSongInfo and flipped by the play button.
     */
    public boolean isPlaying = false;
    /**
     * Created in initViews and used by loadData, onKeyDown and onDestroy; onKeyDown returns early
     * while it is null.
     */
    public VolumeController volumeController;
    /**
     * Built in the constructor, registered on each resume and removed on each pause, so it
     * receives broadcasts only while the fragment is resumed.
     */
    public BroadcastReceiver volumeReceiver;
    /**
     * Built in the constructor, added to App in initViews and removed in onDestroy.
     */
    public App.ThemeCallback themeListener;



    @Override
    public void initViews() {


        // Registered here and removed in onDestroy; this callback updates themeIndex and then runs
        // onThemeChanged.
        App.instance.callbacks.add(themeListener);

        // Listen for system volume changes
        volumeController = new VolumeController( getLifecycleActivity() );
        // The listener is set before the receiver is registered, so the first volume broadcast
        // already has a target.
        volumeController.listener = this;
        // The receiver is an inner class of VolumeController and is created through this
        // controller instance.
        volumeController.receiver = volumeController.new VolumeReceiver();
        IntentFilter volumeFilter = new IntentFilter();
        volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        volumeController.context.registerReceiver(volumeController.receiver, volumeFilter);
        // onDestroy unregisters only while this flag is true and then clears it, so the receiver
        // is removed once.
        volumeController.registered = true;

        // Each button gets its own ButtonTouchListener instance rather than a shared one.
        btnGoMusic.setOnTouchListener(new ButtonTouchListener());
        btnPlay.setOnTouchListener(new ButtonTouchListener());
        btnNext.setOnTouchListener(new ButtonTouchListener());
        btnPre.setOnTouchListener(new ButtonTouchListener());
        btnMute.setOnTouchListener(new ButtonTouchListener());

        // The stored time is read but never written in this class. With the default of 0, the
        // 24-hour test always passes, because now minus 0 far exceeds 86,400,000 ms.
        long rateDayTime = ThemePrefs.getInstance().getLong(StringDecoder.decode(32), 0L);
        if(System.currentTimeMillis() - rateDayTime > TimeUnit.HOURS.toMillis(24)){
            // All three tests must hold: the version stored by RateDialog differs from the running
            // version code, the user has not rated, and a stored flag is still false.
            boolean showRate = RateDialog.getStoredVersion() != VersionUtil.getVersionCode() && ! RateDialog.hasRated() && !SharedPreferencesUtil.get(StringDecoder.decode(509)).getBoolean(StringDecoder.decode(510), Boolean.FALSE);
            if(showRate){
                // The flag and version are saved before the dialog opens. A later launch of the
                // same version therefore fails the first and third tests even if the dialog was
                // only dismissed.
                SharedPreferencesUtil.get(StringDecoder.decode(509)).saveBoolean(StringDecoder.decode(510), Boolean.TRUE);
                RateDialog.saveVersion(VersionUtil.getVersionCode());
            }
            if( showRate)RateDialog.showRateDialog(false, getLifecycleActivity());
        }


        // The service can be null, and then the check below fails as well.
        VolumeBoosterService service = App.instance.getAudioEffectManager().service;

        // If the service or any of its four effects is missing, a stored flag is forced to false.
        // Nothing here sets it back to true.
        if(!( service != null && service.equalizer != null && service.presetReverb != null && service.bassBoost != null && service.virtualizer != null )){
            ThemePrefs.getInstance().putBoolean(StringDecoder.decode(33), false);
        }


        // One Vibrator instance is shared by the arc listener and the straight bar listener, and
        // both also receive this fragment.
        Vibrator vibrator = (Vibrator) getLifecycleActivity().getSystemService(StringDecoder.decode(95));
        arcSeekBar.setOnChangeListener( new ArcChangeListener( this, vibrator ) );
        seekBar.setOnSeekBarChangeListener(new SeekBarListener( this, vibrator ));

        // Read before the branch, but used only inside the flag branch.
        int permission = ContextCompat.checkSelfPermission(App.instance, StringDecoder.decode(34));
        if(ThemePrefs.getInstance().getBoolean(StringDecoder.decode(35), false)){
            ThemePrefs.getInstance().putBoolean(StringDecoder.decode(36), false);

            // With the flag set it is cleared, and the request runs only when the permission check
            // returned PERMISSION_GRANTED; without the flag the request always runs. requestPermission
            // checks a permission of its own before it shows anything.
            if(permission == PackageManager.PERMISSION_GRANTED){ requestPermission(); }

        }else{
            requestPermission();
        }

        // If more than 1800 * 1000 ms (30 minutes) have passed since a stored time, another flag
        // is set to true. This method never updates that time, so the test repeats on each
        // initViews call.
        long reqPTime = ThemePrefs.getInstance().getLong(StringDecoder.decode(37), 0L);
        long currentTime = System.currentTimeMillis();
        if(currentTime - reqPTime > 1800 * 1000){
            ThemePrefs.getInstance().putBoolean(StringDecoder.decode(38), true);
        }


        // Mute zeroes both values and reuses applyBoost, so it produces the same setVolumeAndBoost
        // call and bar animations as any other change, then logs an event.
        btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boostValue = 0;
                volumePercent = 0;
                applyBoost(BoosterFragement.this);
                Analytics.logEvent( StringDecoder.decode(27), StringDecoder.decode(28), StringDecoder.decode(29), StringDecoder.decode(30), StringDecoder.decode(31));
            }
        });

        // The booster area is a square whose side is the screen width minus dp2px(70). If that
        // returns 210 on a 1080-px-wide screen, the side is 870 px, and width and height get the
        // same value.
        ViewGroup.LayoutParams layoutParams = boosterLayout.getLayoutParams();
        layoutParams.width = App.screenWidth-DensityUtils.dp2px(getContext(), 70);
        layoutParams.height = App.screenWidth-DensityUtils.dp2px(getContext(), 70);
        boosterLayout.setLayoutParams(layoutParams);

        // The center square is made 140 dp smaller than the booster square (210 against 70). For
        // example, 1080 - 630 = 450 px when dp2px(210) is 630.
        ViewGroup.LayoutParams centerParams = centerLayout.getLayoutParams();
        centerParams.width = App.screenWidth-DensityUtils.dp2px(getContext(), 210);
        centerParams.height = App.screenWidth-DensityUtils.dp2px(getContext(), 210);
        centerLayout.setLayoutParams(centerParams);

        // The label sits 20 percent down a span of the width minus 85 dp, for example (1080 - 255)
        // * 0.2 = 165 px; the int cast truncates the float.
        int topMargin = (int) ((App.screenWidth-DensityUtils.dp2px(getContext(), 85)) * 0.2F);
        // Only the top margin changes; left, right and bottom are copied from the existing params.
        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) tvVolLayout.getLayoutParams();
        labelParams.setMargins(labelParams.leftMargin, topMargin, labelParams.rightMargin, labelParams.bottomMargin);
        tvVolLayout.setLayoutParams(labelParams);
    }

    /**
     * Among this class's methods, only applyBoost writes it, and only to true;
     * onSystemVolumeChanged ignores volume changes while it is set.
     */
    public boolean isAnimating = false;

    /**
     * Static, and takes the fragment explicitly, so it can be called from the mute listener, the
     * broadcast receiver and elsewhere with whichever fragment owns the values.
     */
    public static void applyBoost(BoosterFragement fragment){
        fragment.refreshBoost();

        // The third argument is a stored flag read on every call, so a change to it takes effect
        // on the next apply.
        App.instance.getAudioEffectManager().setVolumeAndBoost(fragment.volumePercent, fragment.boostValue, ThemePrefs.getInstance().getBoolean(StringDecoder.decode(94), false));
        // The arc starts from its own current progress rather than from zero, so repeated applies
        // continue from where it is. Its 500 ms matches animateProgress.
        fragment.arcSeekBar.animateTo(  fragment.arcSeekBar.getProgress(), fragment.boostValue, 500 );

        // The straight bar starts from currentProgress, the last value an animator wrote; on mute
        // it runs, for example, from 46 down to 0.
        fragment.animateProgress( fragment.currentProgress,   fragment.volumePercent );

        // Set only after both animations have started. BoostRunnable receives this fragment and is
        // posted to run after 100 ms.
        fragment.isAnimating = true;
        App.postDelayed( new BoostRunnable(fragment) , 100);

    }

    @Override
    public void onThemeChanged(int themeIndex) {

        // Theme changes that arrive before the fragment is ready are dropped.
        if(!isReady){
            return;
        }
        // refreshBoost runs before the base class handles the theme, so for index 2 or higher
        // startService is called first.
        refreshBoost();
        super.onThemeChanged(themeIndex);
    }

    /**
     * A system volume change moves the bar, except in the moment after applyBoost set the volume
     * itself (isAnimating).
     */
    @Override
    public void onSystemVolumeChanged(int percent) {
        if (!isReady || isAnimating) {
            return;
        }
        // The percent also replaces volumePercent, so the next applyBoost sends the system's
        // value.
        volumePercent = percent;
        // Starts from currentProgress, so if an earlier animation is still running, the new one
        // begins at the bar's present value.
        animateProgress(currentProgress, percent);
    }

    @Override
    public void applySkin(int themeIndex) {

        // Each color takes the skin's value through AppUtil.resolveColor with a resource fallback.
        // With skinBean null, every track, volume and arc thumb color below becomes R.color.bu,
        // while with a skin the fallbacks differ per track (c3 to c6, c_).
        int c_text_tine = skinBean == null ? getContext().getResources().getColor(R.color.bu) : AppUtil.resolveColor(skinBean.getColor_text_tine(), getContext().getResources().getColor(R.color.bu));
        int c_text_light = skinBean == null ? getResources().getColor(R.color.br) : AppUtil.resolveColor(skinBean.getColor_text_light(), getResources().getColor(R.color.br));
        int t_buy_bottom_text = skinBean == null ? getResources().getColor(R.color.br) : AppUtil.resolveColor(skinBean.getColor_text_buy_bottom(), getResources().getColor(R.color.br));

        int c_track_1 = skinBean == null ? getContext().getResources().getColor(R.color.bu) : AppUtil.resolveColor(skinBean.getColor_track_1(), getContext().getResources().getColor(R.color.c3));
        int c_track_2 = skinBean == null ? getContext().getResources().getColor(R.color.bu) : AppUtil.resolveColor(skinBean.getColor_track_2(), getContext().getResources().getColor(R.color.c4));
        int c_track_3 = skinBean == null ? getContext().getResources().getColor(R.color.bu) : AppUtil.resolveColor(skinBean.getColor_track_3(), getContext().getResources().getColor(R.color.c5));
        int c_track_4 = skinBean == null ? getContext().getResources().getColor(R.color.bu) : AppUtil.resolveColor(skinBean.getColor_track_4(), getContext().getResources().getColor(R.color.c6));
        int c_volume = skinBean == null ? getContext().getResources().getColor(R.color.bu) : AppUtil.resolveColor(skinBean.getColor_track_volume(), getContext().getResources().getColor(R.color.c_));


        int c_arc_seek_bar_thumb = skinBean == null ? getContext().getResources().getColor(R.color.bu) : AppUtil.resolveColor(skinBean.getColor_arc_thumb(), getContext().getResources().getColor(R.color.c_));
        int c_arc_seek_bar_batf = skinBean == null ? getContext().getResources().getColor(R.color.ba) : AppUtil.resolveColor(skinBean.getColor_arc_bg(), getContext().getResources().getColor(R.color.ba));

        // Skin drawables are looked up by themeIndex + 1 and two decoded names. The mipmap passed
        // last is the one the default theme uses for the same view, except for volBg, whose mipmap
        // matches the dark theme.
        Drawable bgDrawable = AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(113), StringDecoder.decode(114), getContext().getResources().getDrawable(R.mipmap.by));
        Drawable goMusicDrawable = AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(115), StringDecoder.decode(116), getContext().getResources().getDrawable(R.mipmap.a9));
        Drawable preDrawable = AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(117), StringDecoder.decode(118), getContext().getResources().getDrawable(R.mipmap.e2));
        Drawable nextDrawable = AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(119), StringDecoder.decode(120), getContext().getResources().getDrawable(R.mipmap.ej));
        Drawable drawDrawableVolIcon = AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(121), StringDecoder.decode(122), getContext().getResources().getDrawable(R.mipmap.gw));
        Drawable drawDrawableVolBg = AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(123), StringDecoder.decode(124), getContext().getResources().getDrawable(R.mipmap.gv));

        Drawable drawDrawableMute = AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(125), StringDecoder.decode(126), getContext().getResources().getDrawable(R.mipmap.ee));

        // The knob image comes by URL, built from the theme number and two decoded parts, and is
        // not read from a drawable.
        Glide.with(getContext()).load(ImageUrlUtil.buildUrl(getContext(),  ( themeIndex + 1 ) + StringDecoder.decode(127), StringDecoder.decode(128))).into(konbCenter);
        konbBg.setImageDrawable(bgDrawable);
        btnGoMusic.setImageDrawable(goMusicDrawable);
        btnPre.setImageDrawable(preDrawable);
        btnNext.setImageDrawable(nextDrawable);
        volIcon.setImageDrawable(drawDrawableVolIcon);
        volBg.setImageDrawable(drawDrawableVolBg);
        btnMute.setImageDrawable(drawDrawableMute);

        tvSystem.setTextColor(c_text_tine);
        tvVolume.setTextColor(t_buy_bottom_text);
        // Tracks 1 to 4 go to the straight bar in order. The arc below gets them in reverse with
        // track 4 repeated at the end, so its first and last colors match.
        int[] progerssColor = new int[] { c_track_1, c_track_2, c_track_3, c_track_4 };
        // The value 8 is passed with the volume color and the four track colors, and all three
        // theme methods pass the same value.
        seekBar.setProgressDrawable(AppUtil.createProgressDrawable(getContext(), 8, c_volume,progerssColor));

        AppUtil.applySeekBarThumb(getContext(), seekBar, themeIndex + 1, StringDecoder.decode(129), StringDecoder.decode(130), getResources().getDrawable(R.drawable.dj));
        arcSeekBar.setmThumbColor(c_arc_seek_bar_thumb);
        arcSeekBar.setNormalColor(c_arc_seek_bar_batf);
        arcSeekBar.setProgressColor(c_track_4, c_track_3, c_track_2, c_track_1, c_track_4);

        arcSeekBar.setLabelTextColor(c_text_light);


    }

    @Override
    public void applyDefaultTheme() {

        // Loads dz, the same image updateSongInfo shows for theme 0 while paused, so this method
        // pairs with theme 0.
        Glide.with(getContext()).load(R.mipmap.dz).into(konbCenter);
        konbBg.setImageResource(R.mipmap.by);
        btnGoMusic.setImageResource(R.mipmap.a9);
        btnPre.setImageResource(R.mipmap.e2);
        btnNext.setImageResource(R.mipmap.ej);
        volIcon.setImageResource(R.mipmap.gw);
        tvSystem.setTextColor(getResources().getColor(R.color.ig));
        int[] progerssColor = new int[] { Color.parseColor(StringDecoder.decode(131)), Color.parseColor(StringDecoder.decode(132)), Color.parseColor(StringDecoder.decode(133)), Color.parseColor(StringDecoder.decode(134)) };
        seekBar.setProgressDrawable(AppUtil.createProgressDrawable(getContext(), 8, Color.parseColor(StringDecoder.decode(135)),progerssColor));
        seekBar.setThumb(getContext().getResources().getDrawable(R.drawable.dh));
        volBg.setImageResource(R.mipmap.gu);

        tvVolume.setTextColor(getResources().getColor(R.color.bw));

        btnMute.setImageResource(R.mipmap.ee);
        arcSeekBar.setmThumbColor(Color.parseColor(StringDecoder.decode(136)));
        arcSeekBar.setNormalColor(Color.parseColor(StringDecoder.decode(137)));
        // Five colors with the first repeated as the last, the same shape that applySkin uses.
        arcSeekBar.setProgressColor(-3814667, -4738325, -7158564, -10238001, -3814667);
        arcSeekBar.setLabelTextColor(-12256257);
    }

    @Override
    public void applyDarkTheme() {
        // Loads e0, the same image updateSongInfo shows for theme 1 while paused. Unlike in
        // applySkin, the arc thumb and background colors below come straight from resources.
        Glide.with(getContext()).load(R.mipmap.e0).into(konbCenter);
        konbBg.setImageResource(R.mipmap.bz);
        btnPre.setImageResource(R.mipmap.e3);
        btnNext.setImageResource(R.mipmap.ek);
        btnGoMusic.setImageResource(R.mipmap.cp);

        tvSystem.setTextColor(getResources().getColor(R.color.bu));
        btnMute.setImageResource(R.mipmap.ef);
        volBg.setImageResource(R.mipmap.gv);
        volIcon.setImageResource(R.mipmap.gx);
        tvVolume.setTextColor(getResources().getColor(R.color.br));
        int[] progerssColor = new int[] { Color.parseColor(StringDecoder.decode(108)), Color.parseColor(StringDecoder.decode(109)), Color.parseColor(StringDecoder.decode(110)), Color.parseColor(StringDecoder.decode(111)) };
        seekBar.setProgressDrawable(AppUtil.createProgressDrawable(getContext(), 8, Color.parseColor(StringDecoder.decode(112)),progerssColor));
        seekBar.setThumb(getContext().getResources().getDrawable(R.drawable.dj));

        arcSeekBar.setmThumbColor(getResources().getColor(R.color.c2));
        arcSeekBar.setNormalColor(getResources().getColor(R.color.ba));
        arcSeekBar.setProgressColor(-16772865, -14470401, -12234241, -6775322, -16772865);
        arcSeekBar.setLabelTextColor(-11572225);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bo;
    }

    @Override
    public void loadData() {
        // Float division, then truncation: 7 of 15 gives 100 * 0.4667 = 46.67, stored as 46.
        // currentProgress is set to the same value, though the animation below starts from 0 and
        // rewrites it each frame.
        volumePercent = (int) (100 * (float) volumeController.getVolume() / (float) volumeController.getMaxVolume());
        currentProgress = volumePercent;

        VolumeBoosterService service = App.instance.getAudioEffectManager().service;
        // The boost comes from the service preferences under "boost", and is 0 without a service.
        boostValue =  service != null ? service.preferences.getInt("boost", 0) : 0;

        refreshBoost();

        animateProgress(0, volumePercent);


        VolumeBoosterService arcService = App.instance.getAudioEffectManager().service;
        // The arc reads the same preference again instead of using boostValue, and starts from 0
        // like the volume bar.
        arcSeekBar.animateTo(  0, arcService != null ?  arcService.preferences.getInt("boost", 0) : 0, 500 );

        if(App.instance.currentMusic != null){
            updateSongInfo(App.instance.currentMusic);
        }

        // Presets are seeded only while the table is empty; the insertOrReplaceInTx at the end
        // fills it.
        List<PreReverb> list = DbHelper.getInstance().getPreReverbDao().queryBuilder().list();

        if(list.size() == 0){
            // defPre names the preset to mark as checked. Only c0 to c3 and the flat preset
            // compare their name against it, and c100 to c105 always pass false.
            String defPre = ThemePrefs.getInstance().getString(StringDecoder.decode(44), StringDecoder.decode(45));
            ThemePrefs.getInstance().putBoolean(StringDecoder.decode(46), true);
            List<PreReverb> newList = new ArrayList<>();

            VolumeBoosterService presetService = App.instance.getAudioEffectManager().service;
            // Without a service, the name list is empty and both loops are skipped, leaving only
            // the custom presets.
            List<String> presetNames = presetService != null ? presetService.presetNames : new ArrayList<>();
                    // Display position counter. The loops use it and then increment it, while each
                    // custom preset pre-increments it, so with 10 names c0 gets 6 after the first
                    // loop leaves it at 5.
                    int showVisIndex = 0;



                    // The first half of the service preset names comes first, then four custom
                    // curves, then the rest. Example: 10 names gives i = 0..4 here and i = 5..9 in
                    // the second loop.
                    for(int i = 0; i < presetNames.size() / 2; i++){
                        PreReverb preReverb = AppUtil.createPreReverb(false, presetNames.get(i), showVisIndex, (short) i);
                        newList.add(preReverb);
                        showVisIndex++;
                    }

            // The custom curves are fractions of this maximum, truncated by the int cast: with
            // 1500, 0.55 gives 825 and 0.6 gives 900.
            short bandLevelRange = App.instance.getAudioEffectManager().getMaxBoostLevel();

                    // c0 to c3 pass false in the slot after the five band values, where c100 to
                    // c105 pass true.
                    PreReverb c0 = AppUtil.createReverbPreset(false, defPre.equals(StringDecoder.decode(47)), StringDecoder.decode(48),  (int) (bandLevelRange * 0.5),(int) (bandLevelRange * 0.55), (int) (bandLevelRange * 0.5),(int) (bandLevelRange * 0.6), (int) (bandLevelRange * 0.55), false, R.mipmap.el, ++showVisIndex);
                    newList.add(c0);

                    PreReverb c1 = AppUtil.createReverbPreset(false, defPre.equals(StringDecoder.decode(49)), StringDecoder.decode(50),  (int) (bandLevelRange * 0.65),(int) (bandLevelRange * 0.5), (int) (bandLevelRange * 0.5),(int) (bandLevelRange * 0.25), (int) (bandLevelRange * 0.6), false, R.mipmap.el, ++showVisIndex);
                    newList.add(c1);

                    PreReverb c2 = AppUtil.createReverbPreset(false, defPre.equals(StringDecoder.decode(51)), StringDecoder.decode(52), (int) (bandLevelRange * 0.75), (int) (bandLevelRange * 0.5), (int) (bandLevelRange * 0.55), (int) (bandLevelRange * 0.52), (int) (bandLevelRange * 0.75), false, R.mipmap.el, ++showVisIndex);
                    newList.add(c2);

                    PreReverb c3 = AppUtil.createReverbPreset(false, defPre.equals(StringDecoder.decode(53)), StringDecoder.decode(54), (int) (bandLevelRange * 0.75), (int) (bandLevelRange * 0.5), (int) (bandLevelRange * 0.65), (int) (bandLevelRange * 0.55), (int) (bandLevelRange * 0.35), false, R.mipmap.el, ++showVisIndex);
                    newList.add(c3);


                    // Starts at size / 2, where the first loop stopped; these entries are
                    // created with the first flag true, unlike those of the first loop.
                    for(int i = presetNames.size() / 2; i < presetNames.size(); i++){
                        PreReverb preReverb = AppUtil.createPreReverb(true, presetNames.get(i), showVisIndex, (short) i);
                        newList.add(preReverb);
                        showVisIndex++;
                    }


                    // c100 sets every band to the maximum except the fourth, which is 0.
                    PreReverb c100 = AppUtil.createReverbPreset(false, false, StringDecoder.decode(55), bandLevelRange, bandLevelRange, bandLevelRange, 0, bandLevelRange, true
                            , R.mipmap.el, ++showVisIndex);
                    newList.add(c100);

                    PreReverb c101 = AppUtil.createReverbPreset(false, false, StringDecoder.decode(56), (int) (bandLevelRange * 0.95), (int) (bandLevelRange * 0.55),(int) (bandLevelRange * 0.4), (int) (bandLevelRange * 0.6), (int) (bandLevelRange * 0.65),  true
                            , R.mipmap.el, ++showVisIndex);
                    newList.add(c101);

                    PreReverb c102 = AppUtil.createReverbPreset(false, false, StringDecoder.decode(57), (int) (bandLevelRange * 0.4), (int) (bandLevelRange * 0.5), bandLevelRange, bandLevelRange, bandLevelRange, true
                            , R.mipmap.el, ++showVisIndex);
                    newList.add(c102);

                    PreReverb c103 = AppUtil.createReverbPreset(false, false, StringDecoder.decode(58), (int) (bandLevelRange * 0.75), (int) (bandLevelRange * 0.5),(int) (bandLevelRange * 0.45), (int) (bandLevelRange * 0.35), (int) (bandLevelRange * 0.6), true
                            , R.mipmap.el, ++showVisIndex);
                    newList.add(c103);

                    PreReverb c104 = AppUtil.createReverbPreset(false, false, StringDecoder.decode(59), (int) (bandLevelRange * 0.55), (int) (bandLevelRange * 0.55),(int) (bandLevelRange * 0.6), (int) (bandLevelRange * 0.7), (int) (bandLevelRange * 0.75), true
                            , R.mipmap.el, ++showVisIndex);
                    newList.add(c104);

                    PreReverb c105 = AppUtil.createReverbPreset(false, false, StringDecoder.decode(60), (int) (bandLevelRange * 0.65), (int) (bandLevelRange * 0.6),(int) (bandLevelRange * 0.6), (int) (bandLevelRange * 0.7), (int) (bandLevelRange * 0.68), true
                            , R.mipmap.el, ++showVisIndex);
                    newList.add(c105);

                    // The flat preset is built with setters: every band is 0, preIndex is fixed at
                    // 2020, and createTime is 2020 ms ahead of now. It takes no display position
                    // from showVisIndex.
                    PreReverb flatPreset = new PreReverb();
                    flatPreset.setIsCheck(defPre.equals(StringDecoder.decode(61)));
                    flatPreset.setCanEdit(false);
                    flatPreset.setIsSubLock(false);
                    flatPreset.setReverbName(StringDecoder.decode(62));
                    flatPreset.setCreateTime(System.currentTimeMillis() + 2020L);
                    flatPreset.setPreIndex((short) 2020);
                    flatPreset.setV_60hz(0);
                    flatPreset.setV_230hz(0);
                    flatPreset.setV_910hz(0);
                    flatPreset.setV_3600hz(0);
                    flatPreset.setV_14000hz(0);
                    flatPreset.setIsSystemPre(false);
                    flatPreset.setPreIcon(R.mipmap.el);

                    newList.add(flatPreset);
                    // A single transaction writes the whole list, and insert-or-replace overwrites
                    // a row with the same key instead of failing.
                    DbHelper.getInstance().getPreReverbDao().insertOrReplaceInTx(newList);
        }
    }

    @Override
    public void reportExposure() {
        // Logs one analytics event with five fixed decoded arguments each time the base class
        // calls this method.
        Analytics.logEvent( StringDecoder.decode(39), StringDecoder.decode(40), StringDecoder.decode(41), StringDecoder.decode(42), StringDecoder.decode(43));
    }

    public void updateSongInfo(MusicBean music) {
        if(isDestroyed) return;

        // Returns quietly when the views are unbound or no song is given, so callers may pass
        // App.instance.currentMusic before the view exists.
        if(tvSongName == null || music == null || konbCenter == null) return;

        MainActivity current = MainActivity.current;
        // Forwards the same MusicBean to the equalizer fragment when MainActivity.current and that
        // fragment exist, so both screens show one song state.
        if(current != null && current.equalizerFragment != null){
            current.equalizerFragment.updateSongInfo(music);
        }


        String artist = music.getArtist();
        String track = music.getTrack();

        // Overwritten from the bean, which discards the local toggle made by onClick.
        isPlaying = music.isPlaying();
        if(music.isPlaying()){
            // Themes 0 and 1 use bundled knob images and text colors. Any other index loads a skin
            // image by URL from themeIndex + 1 and uses the skin's light text color, or R.color.br
            // without a skin.
            switch (themeIndex){
                case 0:
                    Glide.with(getContext()).load(R.mipmap.dy).into(konbCenter);
                    tvSongName.setTextColor(getContext().getResources().getColor(R.color.hr));
                    break;
                case 1:
                    Glide.with(getContext()).load(R.mipmap.e1).into(konbCenter);
                    tvSongName.setTextColor(getContext().getResources().getColor(R.color.br));
                    break;
                default:

                    Glide.with(getContext()).load(ImageUrlUtil.buildUrl(getContext(),  ( themeIndex + 1 ) + StringDecoder.decode(98), StringDecoder.decode(99))).into(konbCenter);
                    int c_text_light = skinBean == null ? getResources().getColor(R.color.br) : AppUtil.resolveColor(skinBean.getColor_text_light(), getResources().getColor(R.color.br));

                    tvSongName.setTextColor(c_text_light);

                    break;
            }
            // Both track and artist must be non-empty to show the styled title; otherwise a string
            // resource is shown, fr while playing and g2 while not.
            if(!TextUtils.isEmpty(track) && !TextUtils.isEmpty(artist)){
                tvSongName.setText(TextStyler.styleTitle(track).append(StringDecoder.decode(100)).append(artist));
            }else{
                tvSongName.setText(getContext().getResources().getString(R.string.fr));

            }

        }else{

            switch (themeIndex){
                case 0:
                    Glide.with(getContext()).load(R.mipmap.dz).into(konbCenter);
                    tvSongName.setTextColor(getContext().getResources().getColor(R.color.hr));

                    break;
                case 1:
                    Glide.with(getContext()).load(R.mipmap.e0).into(konbCenter);
                    tvSongName.setTextColor(getContext().getResources().getColor(R.color.br));
                    break;
                default:
                    Glide.with(getContext()).load(ImageUrlUtil.buildUrl(getContext(),  ( themeIndex + 1 ) + StringDecoder.decode(101), StringDecoder.decode(102))).into(konbCenter);
                    int c_text_light = skinBean == null ? getResources().getColor(R.color.br) : AppUtil.resolveColor(skinBean.getColor_text_light(), getResources().getColor(R.color.br));
                    tvSongName.setTextColor(c_text_light);
                    break;

            }

            if(!TextUtils.isEmpty(track) && !TextUtils.isEmpty(artist)){
                tvSongName.setText(TextStyler.styleTitle(track).append(StringDecoder.decode(103)).append(artist));
            }else{
                tvSongName.setText(getContext().getResources().getString(R.string.g2));

            }
        }

        // Uses isPlaying as it was just read: eu or ev while playing and ez or f0 otherwise.
        // Custom themes pass ev or f0 as the last argument to createDrawable.
        if(isPlaying){
            switch (themeIndex){
                case 0:
                    btnPlay.setImageDrawable(  getContext().getResources().getDrawable(R.mipmap.eu) );
                    break;
                case 1:
                    btnPlay.setImageDrawable(  getContext().getResources().getDrawable(R.mipmap.ev) );
                    break;
                default:
                    btnPlay.setImageDrawable( AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(104), StringDecoder.decode(105), getContext().getResources().getDrawable(R.mipmap.ev)) );

                    break;
            }
        }else{
            switch (themeIndex){
                case 0:
                    btnPlay.setImageDrawable(  getContext().getResources().getDrawable(R.mipmap.ez) );

                    break;
                case 1:
                    btnPlay.setImageDrawable(  getContext().getResources().getDrawable(R.mipmap.f0) );

                    break;
                default:
                    btnPlay.setImageDrawable( AppUtil.createDrawable(getContext(), themeIndex  + 1, StringDecoder.decode(106), StringDecoder.decode(107), getContext().getResources().getDrawable(R.mipmap.f0)) );
                    break;
            }
        }
    }

    /**
     * Only theme indexes 2 and up reach startService; indexes 0 and 1 do nothing. Called by
     * applyBoost, onThemeChanged and loadData.
     */
    public void refreshBoost() {
        switch (themeIndex){
            case 0:break;
            case 1:break;
            default:
                startService();
                break;
        }

    }

    public final void animateProgress(int start, int end) {
        // Each frame stores the value in currentProgress before the null-checked bar update, so
        // currentProgress keeps tracking even after the views are unbound. For example, 30 to 80
        // passes through intermediate ints and ends at 80.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(500);
        animator.setTarget(end); // Cible l'animation
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentProgress = (int) animation.getAnimatedValue();
                if (seekBar != null) {
                    seekBar.setProgress(currentProgress);
                }
            }
        });
        animator.start(); // Démarrer l'animation
    }

    /**
     * Acts only while its permission is missing, and then, after 500 ms, launches
     * PermissionDialogActivity with request code 4128; onActivityResult continues the flow from
     * there.
     */
    public final void requestPermission() {

        if(ContextCompat.checkSelfPermission(App.instance, StringDecoder.decode(93)) != PackageManager.PERMISSION_GRANTED){
            App.postDelayed( new Runnable() {
                @Override public void run() {
                    // The delay can outlast the fragment, so the posted task checks isDestroyed
                    // before it starts an activity.
                    if( isDestroyed )  return;
                    startActivityForResult(new Intent(getLifecycleActivity(), PermissionDialogActivity.class), 4128);
                }
            }, 500);
        }

    }

    /**
     * Moves the music stream by one step, limited to 0..max, so an up press at the maximum does
     * nothing. FLAG_SHOW_UI is not passed, so the system volume panel stays hidden, and the
     * resulting broadcast reaches onSystemVolumeChanged through the receiver from initViews. Other
     * key codes are ignored.
     */
    public void onKeyDown(int keyCode) {
        VolumeController controller = volumeController;
        if (controller == null) {
            return;
        }
            switch (keyCode){
                case KeyEvent.KEYCODE_VOLUME_UP: {
                    int volume = controller.getVolume();
                    if (volume < controller.getMaxVolume()) {
                        volume++;
                        controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_VOLUME_DOWN: {
                    int volume = controller.getVolume();
                    if (volume > 0) {
                        volume--;
                        controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    }
                    break;
                }
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4128 with result 4129 comes from PermissionDialogActivity and leads to a system
        // permission request with code 1001, which onRequestPermissionsResult handles.
        if(requestCode == 4128){
            if(resultCode == 4129){
                ActivityCompat.requestPermissions(MainActivity.current, new String[]{StringDecoder.decode(138)}, 1001);

            }

        }
        // Checked independently of the block above. For 8229, volume and boost are applied again
        // from the current fields once the checked permission is granted; a null
        // MainActivity.current skips this.
        switch (requestCode){
            case 8229:
                 MainActivity activity = MainActivity.current;
                if (activity != null &&  ContextCompat.checkSelfPermission(activity, StringDecoder.decode(139)) == PackageManager.PERMISSION_GRANTED) {
                    App.instance.getAudioEffectManager().setVolumeAndBoost(volumePercent, boostValue, ThemePrefs.getInstance().getBoolean(StringDecoder.decode(140), false));
                }
        }
    }

    @OnClick({R.id.en, R.id.fk, R.id.f3, R.id.f2, R.id.ey})
    public void onClick( View view) {
        // en and fk start the same implicit intent and differ only in the event they log.
        switch (view.getId()) {
            case R.id.en:

                Analytics.logEvent( StringDecoder.decode(63), StringDecoder.decode(64), StringDecoder.decode(65), StringDecoder.decode(66), StringDecoder.decode(67));
                // startActivity throws, for example ActivityNotFoundException, when nothing
                // handles the intent. The exception is swallowed, so such a click only logs.
                try {
                     Intent intent = new Intent(StringDecoder.decode(97));
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     startActivity(intent);
                } catch (Exception ignored) {
                }

                break;
            case R.id.ey:
                Analytics.logEvent( StringDecoder.decode(88), StringDecoder.decode(89), StringDecoder.decode(90), StringDecoder.decode(91), StringDecoder.decode(92));

                AppUtil.sendPlayAction(MusicPlayUtil.PLAY_ACTION.NEXT);

                // Next and previous may open the rate dialog after sending the play action, when
                // RateDialog.showIfEligible returns true.
                if(RateDialog.showIfEligible()){
                    RateDialog.showRateDialog(false, getLifecycleActivity());
                }
                break;
            case R.id.f2:
                if (isPlaying) {
                    Analytics.logEvent( StringDecoder.decode(78), StringDecoder.decode(79), StringDecoder.decode(80), StringDecoder.decode(81), StringDecoder.decode(82));
                    AppUtil.sendPlayAction(MusicPlayUtil.PLAY_ACTION.PAUSE);
                } else {
                    Analytics.logEvent( StringDecoder.decode(83), StringDecoder.decode(84), StringDecoder.decode(85), StringDecoder.decode(86), StringDecoder.decode(87));

                    AppUtil.sendPlayAction(MusicPlayUtil.PLAY_ACTION.PLAY);
                }
                // Toggled locally right after the action is sent; updateSongInfo later replaces it
                // with the bean's state.
                isPlaying = !isPlaying;
                break;
            case R.id.f3:
                Analytics.logEvent( StringDecoder.decode(73), StringDecoder.decode(74), StringDecoder.decode(75), StringDecoder.decode(76), StringDecoder.decode(77));

                AppUtil.sendPlayAction(MusicPlayUtil.PLAY_ACTION.PRE);

                if(RateDialog.showIfEligible()){
                    RateDialog.showRateDialog(false, getLifecycleActivity());
                }
                break;

            case R.id.fk:

                Analytics.logEvent( StringDecoder.decode(68), StringDecoder.decode(69), StringDecoder.decode(70), StringDecoder.decode(71), StringDecoder.decode(72));

                try {
                    Intent intent = new Intent(StringDecoder.decode(97));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception ignored) {
                }

                break;
        }
    }
    /**
     * Created at most once, in onResume, and disposed in onDestroy. onPause leaves it running, so
     * ticks continue while the fragment is paused.
     */
    public Disposable timerDisposable;

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Guarded by registered and wrapped in try, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if(volumeController.registered){
            try {
                volumeController.context.unregisterReceiver(volumeController.receiver);
                volumeController.listener = null;
                volumeController.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Mirrors the add in initViews, so App no longer calls back into a destroyed fragment.
        App.instance.removeCallback(themeListener);
        if(timerDisposable != null)
        timerDisposable.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1001 is the request made from onActivityResult. Only the first result is checked, and on
        // a grant requestPermission runs again; it does nothing if its own permission is already
        // granted.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    public final void startService() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check keeps a single subscription across repeated resumes. interval emits 0 at
        // once and then every second; TickMapper maps each count on the io scheduler, and
        // TickConsumer receives it on the main thread with this fragment.
        if(timerDisposable == null){
            timerDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map(TickMapper.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TickConsumer(BoosterFragement.this));

        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(96));

        // Registered on every resume and unregistered in onPause. Not exported: the action is the
        // app's own.
        ContextCompat.registerReceiver(getLifecycleActivity(), volumeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so every resume and pause stay balanced.
        getLifecycleActivity().unregisterReceiver(volumeReceiver);
    }




    public BoosterFragement() {
        new Handler();
        currentProgress = 0;
        // The constructor builds the two callbacks that are registered later: themeListener goes
        // to App in initViews, and volumeReceiver is registered in onResume.
        themeListener = new App.ThemeCallback() {
            @Override public void onThemeChanged(int themeIndex) {
                // themeIndex is stored before onThemeChanged runs, so refreshBoost and the base
                // class see the new index.
                BoosterFragement.this.themeIndex = themeIndex;
                BoosterFragement.this.onThemeChanged(themeIndex);
            }
        };
        volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(147))) {
                    // A missing extra reads as -1 and falls to the default case, which shows a
                    // toast. 0 does nothing, and 1 sets boost 0 and volume 60 percent, then
                    // applies them.
                    int boost = intent.getIntExtra(StringDecoder.decode(148), -1);
                    switch (boost) {
                        case 0:
                            break;
                        case 1:
                            boostValue = 0;
                            volumePercent = 60;
                            applyBoost(BoosterFragement.this);
                            break;
                        default:
                            Toast.makeText(context, StringDecoder.decode(149), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        };
    }


}
