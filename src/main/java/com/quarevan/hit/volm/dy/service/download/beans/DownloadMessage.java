package com.quarevan.hit.volm.dy.service.download.beans;

import java.io.File;

/**
 * One file to download: where it comes from and where it goes.
 */
public class DownloadMessage {
    /**
     * The zip is written to file before it is unpacked.
     */
    public final String url;
    public final File file;

    public DownloadMessage(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
