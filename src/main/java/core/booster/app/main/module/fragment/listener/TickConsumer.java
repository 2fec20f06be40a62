package core.booster.app.main.module.fragment.listener;

import com.quarevan.hit.volm.dy.bean.MusicBean;
import com.quarevan.hit.volm.dy.ui.Fragment.BoosterFragement;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the ticker's song on the booster (and through it the equalizer) when it differs from the
 * one shown last.
 */
public class TickConsumer implements Consumer<MusicBean> {
    public final BoosterFragement fragment;
    public MusicBean shown;

    public TickConsumer(BoosterFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(MusicBean music) {
        // Compared by reference. A new bean comes with each broadcast, so each broadcast is shown
        // once and ticks without a new broadcast are skipped.
        if (music != shown) {
            shown = music;
            fragment.updateSongInfo(music);
        }
    }
}
