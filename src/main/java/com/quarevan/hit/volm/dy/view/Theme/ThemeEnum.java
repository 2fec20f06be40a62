package com.quarevan.hit.volm.dy.view.Theme;

/**
 * The two themes the guide offers; the ordinal is the stored theme index
 * (0 the default light theme, 1 the dark one).
 */
public enum ThemeEnum {
    /**
     * Order matters: reordering the constants changes what stored indices mean.
     */
    WHITE,
    BLACK
}
