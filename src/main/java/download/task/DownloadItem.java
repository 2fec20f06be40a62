package download.task;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.service.download.beans.DownloadMessage;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One file of a skin download: fetches its message's URL into its file, counting the bytes and
 * telling DownloadUtils on the main thread how far it got.
 */
public final class DownloadItem {
    public final DownloadTask owner;
    public final DownloadMessage message;
    public final Request request = new Request();
    public volatile boolean cancelled;
    public volatile boolean paused;
    public volatile boolean finished;
    public volatile long bytesRead;
    /**
     * -1 until the response arrives; getContentLength also gives -1 when the server sends no size.
     */
    public volatile long length = -1;

    public DownloadItem(DownloadTask owner, DownloadMessage message) {
        this.owner = owner;
        this.message = message;
    }

    /** The HTTP fetch of an item, active while it runs. */
    public static final class Request {
        volatile boolean active;

        public boolean isActive() {
            return active;
        }
    }

    /** Fetches the file on the calling (worker) thread; stops early once paused. */
    public void fetch() throws IOException {
        // Set before connecting, so the item counts as active while it waits for the response
        // code.
        request.active = true;
        HttpURLConnection connection = (HttpURLConnection) new URL(message.url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + message.url);
            }
            length = connection.getContentLength();
            // The stream truncates the file, so a fetch always restarts from byte 0 rather than
            // resuming.
            message.file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(message.file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Pause is checked before each read, so it takes effect within one 8 KB buffer.
                while (!paused && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    bytesRead += n;
                    // One post per buffer; the handler delivers them in order.
                    App.handler.post(() -> DownloadUtils.getInstance().onProgress(owner));
                }
            }
            // A paused fetch returns normally but stays unfinished.
            finished = !paused;
        } finally {
            // Runs on errors too, so active is cleared even when fetch throws.
            connection.disconnect();
            request.active = false;
        }
    }
}
