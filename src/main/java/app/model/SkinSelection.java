package app.model;

import com.quarevan.hit.volm.dy.greendao.Skin;

/**
 * Bus event at the end of a skin download: the skin, and whether its files arrived.
 */
public class SkinSelection {
    public final Skin skin;
    /**
     * False when the download ended without the skin's files.
     */
    public final boolean success;

    public SkinSelection(Skin skin, boolean success) {
        this.skin = skin;
        this.success = success;
    }
}
