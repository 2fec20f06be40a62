/*
 * Wraps a single DownloadTask reference in an immutable holder.
 */
package download.task;

public final class TaskHolder {
    public final DownloadTask task;

    public TaskHolder(DownloadTask task) {
        this.task = task;
    }
}
