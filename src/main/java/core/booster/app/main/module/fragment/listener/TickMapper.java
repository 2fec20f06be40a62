package core.booster.app.main.module.fragment.listener;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.bean.MusicBean;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps each tick of the booster's one-second ticker to the song the player last reported, or to
 * NONE while there is none.
 */
public class TickMapper implements Function<Long, MusicBean> {
    public static final TickMapper INSTANCE = new TickMapper();
    /**
     * One shared object: with no song every tick maps to the same reference and is shown only
     * once. RxJava forbids null values, so this stands in for "no song".
     */
    public static final MusicBean NONE = new MusicBean(null, null, false);

    @Override
    public MusicBean apply(Long tick) {
        MusicBean music = App.instance.currentMusic;
        return music != null ? music : NONE;
    }
}
