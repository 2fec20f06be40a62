/*
 * Wires up a BoosterFragement's screen. It finds its seek bars, knob images, labels and layouts in
 * source, assigns them to the fragment's fields, and routes clicks on five views to the fragment's
 * single onClick(View). Four of those clickable views are also stored as fragment fields, and the
 * fifth is only listened to. The binding keeps its own references to all five so unbind can remove
 * the listeners after nulling the fragment's fields. Construction needs the inflated layout, and
 * unbind may be called only once.
 */
package com.quarevan.hit.volm.dy.ui.Fragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.view.ArcSeekBar;

public class BoosterFragement_ViewBinding implements Unbinder {
    public BoosterFragement target;

    /**
     * These are kept only so unbind can detach the click listeners, because the fragment's own
     * fields are nulled before these are used.
     */
    public View btnGoMusicView;
    public View btnPreView;
    public View btnPlayView;
    public View btnNextView;
    public View settingsClickView;

    /**
     * target is final because each anonymous listener below captures it. Every listener passes the
     * clicked view to target.onClick(v), so the fragment tells the buttons apart by v's id.
     */
    @UiThread
    public BoosterFragement_ViewBinding(final BoosterFragement target, View source) {
        this.target = target;

        target.seekBar = Utils.castView(Utils.findRequiredView(source, R.id.nx, "field 'seekBar'"), R.id.nx,
                "field 'seekBar'", SeekBar.class);
        // view is reused for each clickable lookup so the same View can be cast into a field,
        // stored here and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.en, "field 'btnGoMusic' and method 'onClick'");
        target.btnGoMusic = Utils.castView(view, R.id.en, "field 'btnGoMusic'", ImageView.class);
        btnGoMusicView = view;
        // DebouncingOnClickListener drops further clicks, on this or any other debouncing
        // listener, until the main thread runs its re-enable step. A fast double tap therefore
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.f3, "field 'btnPre' and method 'onClick'");
        target.btnPre = Utils.castView(view, R.id.f3, "field 'btnPre'", ImageView.class);
        btnPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.f2, "field 'btnPlay' and method 'onClick'");
        target.btnPlay = Utils.castView(view, R.id.f2, "field 'btnPlay'", ImageView.class);
        btnPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ey, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.ey, "field 'btnNext'", ImageView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVolume = Utils.castView(Utils.findRequiredView(source, R.id.y6, "field 'tvVolume'"), R.id.y6,
                "field 'tvVolume'", TextView.class);
        target.tvSongName = Utils.castView(Utils.findRequiredView(source, R.id.xt, "field 'tvSongName'"), R.id.xt,
                "field 'tvSongName'", TextView.class);
        target.arcSeekBar = Utils.castView(Utils.findRequiredView(source, R.id.cz, "field 'arcSeekBar'"), R.id.cz,
                "field 'arcSeekBar'", ArcSeekBar.class);
        // boosterLayout, centerLayout and tvVolLayout are bound as plain View with no cast, so any
        // view class at these ids is accepted.
        target.boosterLayout = Utils.findRequiredView(source, R.id.dr, "field 'boosterLayout'");
        target.centerLayout = Utils.findRequiredView(source, R.id.gj, "field 'centerLayout'");
        target.btnMute = Utils.castView(Utils.findRequiredView(source, R.id.ew, "field 'btnMute'"), R.id.ew,
                "field 'btnMute'", ImageView.class);
        target.volBg = Utils.castView(Utils.findRequiredView(source, R.id.ys, "field 'volBg'"), R.id.ys,
                "field 'volBg'", ImageView.class);
        target.tvVolLayout = Utils.findRequiredView(source, R.id.y5, "field 'tvVolLayout'");
        target.konbBg = Utils.castView(Utils.findRequiredView(source, R.id.lv, "field 'konbBg'"), R.id.lv,
                "field 'konbBg'", ImageView.class);
        target.konbCenter = Utils.castView(Utils.findRequiredView(source, R.id.lw, "field 'konbCenter'"), R.id.lw,
                "field 'konbCenter'", ImageView.class);
        target.tvSystem = Utils.castView(Utils.findRequiredView(source, R.id.xw, "field 'tvSystem'"), R.id.xw,
                "field 'tvSystem'", TextView.class);
        target.volIcon = Utils.castView(Utils.findRequiredView(source, R.id.yt, "field 'volIcon'"), R.id.yt,
                "field 'volIcon'", ImageView.class);
        // This view has no field on the fragment. Its only binding is the click listener, and
        // settingsClickView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.fk, "method 'onClick'");
        settingsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoosterFragement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a repeat call throw IllegalStateException at the
        // check, rather than a NullPointerException on the listener views nulled below.
        this.target = null;

        target.seekBar = null;
        target.btnGoMusic = null;
        target.btnPre = null;
        target.btnPlay = null;
        target.btnNext = null;
        target.tvVolume = null;
        target.tvSongName = null;
        target.arcSeekBar = null;
        target.boosterLayout = null;
        target.centerLayout = null;
        target.btnMute = null;
        target.volBg = null;
        target.tvVolLayout = null;
        target.konbBg = null;
        target.konbCenter = null;
        target.tvSystem = null;
        target.volIcon = null;

        // Listeners are removed through the views held here because the fragment's fields were
        // just nulled. Removing them also releases the anonymous listeners' hold on target.
        btnGoMusicView.setOnClickListener(null);
        btnGoMusicView = null;
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        settingsClickView.setOnClickListener(null);
        settingsClickView = null;
    }
}
