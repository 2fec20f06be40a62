package com.quarevan.hit.volm.dy.view.Theme;

/**
 * The two themes the guide offers; the ordinal is the stored theme index.
 */
public enum ThemeEnum {
    BLACK,
    WHITE
}
