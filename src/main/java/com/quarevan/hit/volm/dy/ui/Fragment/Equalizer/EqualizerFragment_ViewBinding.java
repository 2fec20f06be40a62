/*
 * Wires an equalizer screen's inflated layout to an EqualizerFragment by looking up each view by
 * resource id, checking its type and assigning it to a fragment field. Eight of those views also
 * get a click listener that forwards to the fragment's single onClick method. The binding keeps
 * its own references to those eight clickable views so that unbind can detach their listeners
 * later. The constructor must run before unbind, and unbind may run only once per binding, because
 * a second call throws.
 */
package com.quarevan.hit.volm.dy.ui.Fragment.Equalizer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.view.ArcSeekBar;
import com.quarevan.hit.volm.dy.view.NoScrollView;

/**
 * Holds the bound fragment and the clickable views, which are the only state unbind needs to undo
 * the constructor's work.
 */
public class EqualizerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that bindings
     * were already cleared.
     */
    public EqualizerFragment target;
    /**
     * This and the following seven fields exist only so unbind can remove the click listeners;
     * they are not read anywhere else in this class.
     */
    public View switchBtnView;
    public View btnSaveView;
    public View overLayoutView;
    public View downImgView;
    public View btnGoMusicView;
    public View btnPreView;
    public View btnPlayView;
    public View btnNextView;

    /**
     * The source view must contain a view for every id used below, because findRequiredView throws
     * if one is missing and castView throws if a view has the wrong class. A failure therefore
     * stops binding partway, leaving earlier fields assigned and no listeners on the later views.
     */
    @UiThread
    public EqualizerFragment_ViewBinding(final EqualizerFragment fragment, View source) {
        this.target = fragment;
        // Each lookup passes a description naming the fragment field, and Butter Knife puts that
        // text in the exception message so a broken layout names the field it failed on.
        fragment.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.rm, "field 'scrollView'"), R.id.rm, "field 'scrollView'", NoScrollView.class);
        // Assigned as a plain View without castView, so any view type in the layout is accepted
        // for this field; the same holds for bassLayout and virtualizerayout below.
        fragment.contentLayout = Utils.findRequiredView(source, R.id.h8, "field 'contentLayout'");
        // The description names both the field and the onClick method, since this one view feeds
        // both a field and a click handler.
        View switchButton = Utils.findRequiredView(source, R.id.u9, "field 'switchBtn' and method 'onClick'");
        fragment.switchBtn = Utils.castView(switchButton, R.id.u9, "field 'switchBtn'", ImageView.class);
        this.switchBtnView = switchButton;
        // All eight click listeners call the same fragment.onClick, so the fragment must tell the
        // clicks apart from the view it receives. DebouncingOnClickListener drops rapid repeat
        // clicks before they reach doClick.
        switchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.btnChoose = Utils.castView(Utils.findRequiredView(source, R.id.ef, "field 'btnChoose'"), R.id.ef, "field 'btnChoose'", RelativeLayout.class);
        fragment.eqText = Utils.castView(Utils.findRequiredView(source, R.id.j_, "field 'eqText'"), R.id.j_, "field 'eqText'", TextView.class);
        View saveButton = Utils.findRequiredView(source, R.id.fa, "field 'btnSave' and method 'onClick'");
        fragment.btnSave = Utils.castView(saveButton, R.id.fa, "field 'btnSave'", CardView.class);
        this.btnSaveView = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // Five seek bars are bound here, and five matching labels (tv60 to tv14000) are bound
        // further down; the binding itself does not link a bar to its label.
        fragment.seek60 = Utils.castView(Utils.findRequiredView(source, R.id.s6, "field 'seek60'"), R.id.s6, "field 'seek60'", SeekBar.class);
        fragment.seek230 = Utils.castView(Utils.findRequiredView(source, R.id.s2, "field 'seek230'"), R.id.s2, "field 'seek230'", SeekBar.class);
        fragment.seek910 = Utils.castView(Utils.findRequiredView(source, R.id.s7, "field 'seek910'"), R.id.s7, "field 'seek910'", SeekBar.class);
        fragment.seek3600 = Utils.castView(Utils.findRequiredView(source, R.id.s4, "field 'seek3600'"), R.id.s4, "field 'seek3600'", SeekBar.class);
        fragment.seek14000 = Utils.castView(Utils.findRequiredView(source, R.id.s1, "field 'seek14000'"), R.id.s1, "field 'seek14000'", SeekBar.class);
        View overlay = Utils.findRequiredView(source, R.id.j8, "field 'overLayout' and method 'onClick'");
        // Only type-checked here; the result is not stored on the fragment.
        Utils.castView(overlay, R.id.j8, "field 'overLayout'", RelativeLayout.class);
        // Kept only on the binding, because the fragment has no field for this view, so this
        // reference is the sole handle unbind has for removing its listener.
        this.overLayoutView = overlay;
        overlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.adContainer = Utils.castView(Utils.findRequiredView(source, R.id.bt, "field 'adContainer'"), R.id.bt, "field 'adContainer'", LinearLayout.class);
        fragment.adLayout = Utils.castView(Utils.findRequiredView(source, R.id.bv, "field 'adLayout'"), R.id.bv, "field 'adLayout'", RelativeLayout.class);
        View downImage = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onClick'");
        fragment.downImg = Utils.castView(downImage, R.id.down_img, "field 'downImg'", ImageView.class);
        this.downImgView = downImage;
        downImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.saveIcon = Utils.castView(Utils.findRequiredView(source, R.id.rd, "field 'saveIcon'"), R.id.rd, "field 'saveIcon'", ImageView.class);
        // castView checks against the custom ArcSeekBar class, so the layout must declare that
        // exact class or a subclass at this id.
        fragment.bassView = Utils.castView(Utils.findRequiredView(source, R.id.dl, "field 'bassView'"), R.id.dl, "field 'bassView'", ArcSeekBar.class);
        fragment.virtualizerView = Utils.castView(Utils.findRequiredView(source, R.id.yp, "field 'virtualizerView'"), R.id.yp, "field 'virtualizerView'", ArcSeekBar.class);
        fragment.tv60 = Utils.castView(Utils.findRequiredView(source, R.id.x5, "field 'tv60'"), R.id.x5, "field 'tv60'", TextView.class);
        fragment.tv230 = Utils.castView(Utils.findRequiredView(source, R.id.x1, "field 'tv230'"), R.id.x1, "field 'tv230'", TextView.class);
        fragment.tv910 = Utils.castView(Utils.findRequiredView(source, R.id.x6, "field 'tv910'"), R.id.x6, "field 'tv910'", TextView.class);
        fragment.tv3600 = Utils.castView(Utils.findRequiredView(source, R.id.x3, "field 'tv3600'"), R.id.x3, "field 'tv3600'", TextView.class);
        fragment.tv14000 = Utils.castView(Utils.findRequiredView(source, R.id.wz, "field 'tv14000'"), R.id.wz, "field 'tv14000'", TextView.class);
        fragment.tvBass = Utils.castView(Utils.findRequiredView(source, R.id.xa, "field 'tvBass'"), R.id.xa, "field 'tvBass'", TextView.class);
        fragment.tvVir = Utils.castView(Utils.findRequiredView(source, R.id.y3, "field 'tvVir'"), R.id.y3, "field 'tvVir'", TextView.class);
        fragment.eqTopBg = Utils.castView(Utils.findRequiredView(source, R.id.ja, "field 'eqTopBg'"), R.id.ja, "field 'eqTopBg'", ImageView.class);
        fragment.bassLayout = Utils.findRequiredView(source, R.id.dk, "field 'bassLayout'");
        fragment.virtualizerayout = Utils.findRequiredView(source, R.id.yq, "field 'virtualizerayout'");
        // The last four clickable views follow the same steps as the earlier ones: find the view,
        // cast it into the fragment field, keep the raw view, then attach a forwarding listener.
        View goMusicButton = Utils.findRequiredView(source, R.id.en, "field 'btnGoMusic' and method 'onClick'");
        fragment.btnGoMusic = Utils.castView(goMusicButton, R.id.en, "field 'btnGoMusic'", ImageView.class);
        this.btnGoMusicView = goMusicButton;
        goMusicButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View preButton = Utils.findRequiredView(source, R.id.f3, "field 'btnPre' and method 'onClick'");
        fragment.btnPre = Utils.castView(preButton, R.id.f3, "field 'btnPre'", ImageView.class);
        this.btnPreView = preButton;
        preButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View playButton = Utils.findRequiredView(source, R.id.f2, "field 'btnPlay' and method 'onClick'");
        fragment.btnPlay = Utils.castView(playButton, R.id.f2, "field 'btnPlay'", ImageView.class);
        this.btnPlayView = playButton;
        playButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View nextButton = Utils.findRequiredView(source, R.id.ey, "field 'btnNext' and method 'onClick'");
        fragment.btnNext = Utils.castView(nextButton, R.id.ey, "field 'btnNext'", ImageView.class);
        this.btnNextView = nextButton;
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.tvSongName = Utils.castView(Utils.findRequiredView(source, R.id.xt, "field 'tvSongName'"), R.id.xt, "field 'tvSongName'", TextView.class);
        fragment.preIcon = Utils.castView(Utils.findRequiredView(source, R.id.q5, "field 'preIcon'"), R.id.q5, "field 'preIcon'", ImageView.class);
        fragment.virBg = Utils.castView(Utils.findRequiredView(source, R.id.yo, "field 'virBg'"), R.id.yo, "field 'virBg'", ImageView.class);
        fragment.bassBg = Utils.castView(Utils.findRequiredView(source, R.id.dj, "field 'bassBg'"), R.id.dj, "field 'bassBg'", ImageView.class);
        fragment.boxLayout = Utils.castView(Utils.findRequiredView(source, R.id.e0, "field 'boxLayout'"), R.id.e0, "field 'boxLayout'", CardView.class);
        fragment.boxBg = Utils.castView(Utils.findRequiredView(source, R.id.dy, "field 'boxBg'"), R.id.dy, "field 'boxBg'", ImageView.class);
        fragment.boxFront = Utils.castView(Utils.findRequiredView(source, R.id.dz, "field 'boxFront'"), R.id.dz, "field 'boxFront'", ImageView.class);
    }

    /**
     * Undoes the constructor in three steps: it marks the binding cleared, nulls every fragment
     * field the constructor set, and then detaches and drops the eight listener views. Because
     * CallSuper is present, a subclass overriding this method must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        EqualizerFragment fragment = this.target;
        // A second call finds target already null and throws IllegalStateException("Bindings
        // already cleared."), so callers must call unbind exactly once after binding.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field and listener work, so a repeated call fails at the check above
        // even if the rest of this method throws.
        this.target = null;
        // Every fragment field assigned in the constructor is nulled here, so afterwards the
        // fragment holds no references to the views; the fields must not be read again without a
        // new binding.
        fragment.scrollView = null;
        fragment.contentLayout = null;
        fragment.switchBtn = null;
        fragment.btnChoose = null;
        fragment.eqText = null;
        fragment.btnSave = null;
        fragment.seek60 = null;
        fragment.seek230 = null;
        fragment.seek910 = null;
        fragment.seek3600 = null;
        fragment.seek14000 = null;
        fragment.adContainer = null;
        fragment.adLayout = null;
        fragment.downImg = null;
        fragment.saveIcon = null;
        fragment.bassView = null;
        fragment.virtualizerView = null;
        fragment.tv60 = null;
        fragment.tv230 = null;
        fragment.tv910 = null;
        fragment.tv3600 = null;
        fragment.tv14000 = null;
        fragment.tvBass = null;
        fragment.tvVir = null;
        fragment.eqTopBg = null;
        fragment.bassLayout = null;
        fragment.virtualizerayout = null;
        fragment.btnGoMusic = null;
        fragment.btnPre = null;
        fragment.btnPlay = null;
        fragment.btnNext = null;
        fragment.tvSongName = null;
        fragment.preIcon = null;
        fragment.virBg = null;
        fragment.bassBg = null;
        fragment.boxLayout = null;
        fragment.boxBg = null;
        fragment.boxFront = null;
        // The anonymous listeners capture the fragment, so setting each listener to null breaks
        // the reference from that view back to the fragment. The overlay view is included here
        // even though the fragment never stored it.
        this.switchBtnView.setOnClickListener(null);
        this.switchBtnView = null;
        this.btnSaveView.setOnClickListener(null);
        this.btnSaveView = null;
        this.overLayoutView.setOnClickListener(null);
        this.overLayoutView = null;
        this.downImgView.setOnClickListener(null);
        this.downImgView = null;
        this.btnGoMusicView.setOnClickListener(null);
        this.btnGoMusicView = null;
        this.btnPreView.setOnClickListener(null);
        this.btnPreView = null;
        this.btnPlayView.setOnClickListener(null);
        this.btnPlayView = null;
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;
    }
}
