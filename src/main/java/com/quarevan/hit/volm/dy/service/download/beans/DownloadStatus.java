package com.quarevan.hit.volm.dy.service.download.beans;

/**
 * The state of a skin download task.
 */
public enum DownloadStatus {
    /**
     * progress reports 100 only for complete, and onProgress posts only while downloading.
     */
    pause,
    downloading,
    complete
}
