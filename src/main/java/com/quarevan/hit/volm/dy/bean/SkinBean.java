/*
 * Holds a skin's ten colour strings for the fragments that apply skins;
 * BaseLazyFragment.readSkinBean fills one on each change to a skin theme, and with only getters an
 * instance keeps what Gson read.
 */
package com.quarevan.hit.volm.dy.bean;

/**
 * The colours of a downloaded skin, read with Gson from the skin's colors.json; each is a colour
 * string such as "#FF3366FF".
 */
public class SkinBean {
    /**
     * Gson matches these field names to the file's keys, so renaming one, even color_text_tine,
     * leaves it null on every load.
     */
    private String color_text_tine;
    private String color_text_light;
    private String color_text_buy_bottom;
    private String color_track_1;
    private String color_track_2;
    private String color_track_3;
    private String color_track_4;
    private String color_track_volume;
    private String color_arc_thumb;
    /**
     * A key missing from the file leaves its field, and its getter's result, null.
     */
    private String color_arc_bg;

    public String getColor_text_tine() {
        return color_text_tine;
    }

    public String getColor_text_light() {
        return color_text_light;
    }

    public String getColor_text_buy_bottom() {
        return color_text_buy_bottom;
    }

    public String getColor_track_1() {
        return color_track_1;
    }

    public String getColor_track_2() {
        return color_track_2;
    }

    public String getColor_track_3() {
        return color_track_3;
    }

    public String getColor_track_4() {
        return color_track_4;
    }

    public String getColor_track_volume() {
        return color_track_volume;
    }

    public String getColor_arc_thumb() {
        return color_arc_thumb;
    }

    public String getColor_arc_bg() {
        return color_arc_bg;
    }
}
