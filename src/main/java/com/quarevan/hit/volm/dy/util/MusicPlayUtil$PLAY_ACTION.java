package com.quarevan.hit.volm.dy.util;

/**
 * Player actions: previous, play, pause, next.
 */
public enum MusicPlayUtil$PLAY_ACTION {
    PRE,
    PLAY,
    PAUSE,
    NEXT
}
