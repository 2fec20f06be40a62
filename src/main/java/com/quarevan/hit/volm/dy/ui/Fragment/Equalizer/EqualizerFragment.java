package com.quarevan.hit.volm.dy.ui.Fragment.Equalizer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.bean.MusicBean;
import com.quarevan.hit.volm.dy.common.BaseLazyFragment;
import com.quarevan.hit.volm.dy.greendao.PreReverb;
import com.quarevan.hit.volm.dy.greendao.PreReverbDao;
import com.quarevan.hit.volm.dy.view.ArcSeekBar;
import com.quarevan.hit.volm.dy.view.NoScrollView;

import java.util.List;

import app.audio.AudioEffectManager;
import core.booster.app.main.module.utils.DbHelper;
import core.booster.app.main.module.utils.ThemePrefs;
import core.common.base.helper.AppUtil;
import core.purchase.google.billing.support.helper.PurchaseStatusManager;
import core.text.span.style.TextStyler;

/**
 * The equalizer screen: the effects switch, the preset chooser over the PreReverb rows, five band
 * sliders (60, 230, 910, 3600 and 14000 Hz), the bass and virtualizer knobs (0 to 100, the
 * effects' strength / 10), saving the bands as a custom preset, and the song line with the music
 * buttons, which the booster handles. Its ad views stay empty.
 */
public class EqualizerFragment extends BaseLazyFragment {
    public NoScrollView scrollView;
    public View contentLayout;
    public ImageView switchBtn;
    public RelativeLayout btnChoose;
    public TextView eqText;
    public CardView btnSave;
    public SeekBar seek60;
    public SeekBar seek230;
    public SeekBar seek910;
    public SeekBar seek3600;
    public SeekBar seek14000;
    public LinearLayout adContainer;
    public RelativeLayout adLayout;
    public ImageView downImg;
    public ImageView saveIcon;
    public ArcSeekBar bassView;
    public ArcSeekBar virtualizerView;
    public TextView tv60;
    public TextView tv230;
    public TextView tv910;
    public TextView tv3600;
    public TextView tv14000;
    public TextView tvBass;
    public TextView tvVir;
    public ImageView eqTopBg;
    public View bassLayout;
    public View virtualizerayout;
    public ImageView btnGoMusic;
    public ImageView btnPre;
    public ImageView btnPlay;
    public ImageView btnNext;
    public TextView tvSongName;
    public ImageView preIcon;
    public ImageView virBg;
    public ImageView bassBg;
    public CardView boxLayout;
    public ImageView boxBg;
    public ImageView boxFront;

    public SeekBar[] bands;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_equalizer;
    }

    @Override
    public void initViews() {
        // The array index is the band number passed to setBandLevel and getBandLevel.
        // choosePreset's levels array uses the same order, so reorder both together.
        bands = new SeekBar[]{seek60, seek230, seek910, seek3600, seek14000};
        for (int i = 0; i < bands.length; i++) {
            final int band = i;
            bands[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress from loadData and choosePreset also fires this. Filtering on
                    // fromUser avoids writing back levels that were just read or already applied.
                    if (fromUser) {
                        App.instance.getAudioEffectManager().setBandLevel(band, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        bassView.setOnChangeListener(new KnobListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Knob values 0 to 100 become strengths 0 to 1000; 37 sends 370.
                    App.instance.getAudioEffectManager().setBassBoostStrength(progress * 10);
                }
            }
        });
        virtualizerView.setOnChangeListener(new KnobListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    App.instance.getAudioEffectManager().setVirtualizerStrength(progress * 10);
                }
            }
        });
        // Defaults to on when nothing is stored. This only shows the state and does not touch the
        // effects.
        showSwitch(ThemePrefs.getInstance().getBoolean("key_eq_switch", true));
    }

    /**
     * Shows the effects' current state: the band levels, bass, virtualizer and the chosen preset.
     */
    @Override
    public void loadData() {
        AudioEffectManager manager = App.instance.getAudioEffectManager();
        // Retries every 500 ms until the service is there. The loop stops only when isReady is
        // false at a retry.
        if (manager.service == null) {
            // The service binds after start; its values are read once it is there.
            App.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isReady) {
                        loadData();
                    }
                }
            }, 500);
            return;
        }
        // The sliders run from 0 to max. max is set before progress because a SeekBar clamps
        // progress to its current max.
        short max = manager.getMaxBoostLevel();
        for (int i = 0; i < bands.length; i++) {
            bands[i].setMax(max);
            bands[i].setProgress(manager.getBandLevel((short) i));
        }
        bassView.setProgress(manager.getBassBoostStrength());
        virtualizerView.setProgress(manager.getVirtualizerStrength());
        // The first checked preset in creation order names the chooser. If no row is checked,
        // eqText keeps its text.
        for (PreReverb preReverb : presets()) {
            if (preReverb.isCheck) {
                eqText.setText(preReverb.getReverbName());
                break;
            }
        }
    }

    /**
     * The preset rows in their display order.
     */
    public List<PreReverb> presets() {
        // Oldest first by CreateTime. showPresets and choosePreset index into this same order.
        return DbHelper.getInstance().getPreReverbDao().queryBuilder().orderAsc(PreReverbDao.Properties.CreateTime).list();
    }

    public void showSwitch(boolean on) {
        switchBtn.setSelected(on);
        // j8 is the cover over the controls: hidden while on, shown while off.
        rootView.findViewById(R.id.j8).setVisibility(on ? View.GONE : View.VISIBLE);
    }

    /**
     * Turns all effects on or off; the cover over the controls (shown while off) turns them on.
     */
    public void setSwitch(boolean on) {
        // The stored key_notification_switch is passed along, and false is used when it is unset.
        App.instance.getAudioEffectManager().setEffectsEnabled(on, ThemePrefs.getInstance().getBoolean("key_notification_switch", false));
        showSwitch(on);
    }

    /**
     * Lists the presets to choose from.
     */
    public void showPresets() {
        final List<PreReverb> list = presets();
        // An empty list gives a dialog with no items.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getReverbName();
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the same list the names came from.
                choosePreset(list, list.get(which));
            }
        }).show();
    }

    /**
     * Marks the preset as the chosen one and applies it: a device preset by its number, other
     * presets band by band (as the effect manager does when it restores the chosen one). Member
     * presets need a subscription.
     */
    public void choosePreset(List<PreReverb> list, PreReverb chosen) {
        // The lock check comes before any change, so a refused preset leaves the checks, the
        // database and the bands as they were.
        if (chosen.getIsSubLock() && !PurchaseStatusManager.getInstance().isSubscribed()) {
            Toast.makeText(getContext(), R.string.eq_member_only, Toast.LENGTH_SHORT).show();
            return;
        }
        for (PreReverb preReverb : list) {
            // The comparison is by identity. chosen must be an element of list, or every row ends
            // up unchecked.
            preReverb.setIsCheck(preReverb == chosen);
        }
        // All rows are written in one transaction so the single check is stored together.
        DbHelper.getInstance().getPreReverbDao().updateInTx(list);
        eqText.setText(chosen.getReverbName());
        AudioEffectManager manager = App.instance.getAudioEffectManager();
        // A row that is neither editable nor named "Custom" is a device preset applied by its
        // number, and the sliders then read back the levels it set. Otherwise the stored levels
        // are applied and shown.
        if (!chosen.getCanEdit() && !chosen.getReverbName().equals("Custom")) {
            manager.setEqualizerPreset(chosen.getPreIndex());
            for (int i = 0; i < bands.length; i++) {
                bands[i].setProgress(manager.getBandLevel((short) i));
            }
        } else {
            int[] levels = {chosen.getV_60hz(), chosen.getV_230hz(), chosen.getV_910hz(), chosen.getV_3600hz(), chosen.getV_14000hz()};
            for (int i = 0; i < bands.length; i++) {
                manager.setBandLevel(i, levels[i]);
                bands[i].setProgress(levels[i]);
            }
        }
    }

    /**
     * Keeps the five band levels as the "Custom" preset (made on first save, then overwritten)
     * and makes it the chosen one.
     */
    public void saveCustomPreset() {
        List<PreReverb> list = presets();
        PreReverb custom = null;
        for (PreReverb preReverb : list) {
            // Every check is cleared so that only the custom row ends up checked.
            preReverb.setIsCheck(false);
            if (preReverb.getReverbName().equals("Custom")) {
                custom = preReverb;
            }
        }
        // The row is matched by the exact name "Custom". When there is none, one is created and
        // appended, and insertOrReplaceInTx then inserts it and updates the rest.
        if (custom == null) {
            custom = AppUtil.createReverbPreset(false, false, "Custom", 0, 0, 0, 0, 0, false, R.mipmap.el, 0);
            list.add(custom);
        }
        custom.setIsCheck(true);
        // Slider progress is stored as is, in the same 0-to-max range that loadData shows.
        custom.setV_60hz(seek60.getProgress());
        custom.setV_230hz(seek230.getProgress());
        custom.setV_910hz(seek910.getProgress());
        custom.setV_3600hz(seek3600.getProgress());
        custom.setV_14000hz(seek14000.getProgress());
        DbHelper.getInstance().getPreReverbDao().insertOrReplaceInTx(list);
        eqText.setText(custom.getReverbName());
    }

    public void onClick(View view) {
        // u9 toggles the effects. j8, the cover, can only turn them on.
        switch (view.getId()) {
            case R.id.u9:
                setSwitch(!switchBtn.isSelected());
                break;
            case R.id.j8:
                setSwitch(true);
                break;
            case R.id.down_img:
                showPresets();
                break;
            case R.id.fa:
                saveCustomPreset();
                break;
            default:
                // The music buttons have the booster's ids, so its handler serves them.
                MainActivity activity = MainActivity.current;
                // The click is dropped when no MainActivity is current or its booster fragment
                // does not exist yet.
                if (activity != null && activity.boosterFragement != null) {
                    activity.boosterFragement.onClick(view);
                }
                break;
        }
    }

    /**
     * Shows the song like the booster does: "track - artist", or a placeholder, and the play
     * button for the playing state.
     */
    public void updateSongInfo(MusicBean music) {
        // This can be called before the views are bound or after they are destroyed. It also
        // returns on a null music.
        if (isDestroyed || tvSongName == null || music == null) {
            return;
        }
        String track = music.getTrack();
        String artist = music.getArtist();
        // The title is used only when both parts are non-empty. Track "A" with artist "B" shows as
        // "A - B" with the track styled; otherwise a placeholder is chosen by the playing state.
        if (track != null && !track.isEmpty() && artist != null && !artist.isEmpty()) {
            tvSongName.setText(TextStyler.styleTitle(track).append(" - ").append(artist));
        } else {
            tvSongName.setText(music.isPlaying() ? R.string.fr : R.string.g2);
        }
        btnPlay.setImageResource(music.isPlaying() ? R.mipmap.eu : R.mipmap.ez);
    }

    /**
     * A knob listener that only cares about progress changes.
     */
    public abstract static class KnobListener implements ArcSeekBar.OnChangeListener {
        @Override
        public void onStartTrackingTouch(ArcSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(ArcSeekBar seekBar) {
        }
    }
}
