package com.quarevan.hit.volm.dy.bean;

/**
 * The song the system's player reports: artist, track and whether it is playing.
 */
public class MusicBean {
    private final String artist;
    private final String track;
    private final boolean playing;

    /**
     * Every field is final: a new track or play state needs a new MusicBean.
     */
    public MusicBean(String artist, String track, boolean playing) {
        this.artist = artist;
        this.track = track;
        this.playing = playing;
    }

    public String getArtist() {
        return artist;
    }

    public String getTrack() {
        return track;
    }

    public boolean isPlaying() {
        return playing;
    }
}
