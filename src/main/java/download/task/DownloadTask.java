/*
 * Turns the DownloadMessages of one skin into a paused task with one DownloadItem per message. On
 * a failure, handleError pauses the items that are still running or were cancelled, removes the
 * task and its removal callback from DownloadUtils, and posts a SkinSelection with false for the
 * skin.
 */
package download.task;

import app.model.SkinSelection;

import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.service.download.beans.DownloadMessage;
import com.quarevan.hit.volm.dy.service.download.beans.DownloadStatus;
import com.quarevan.hit.volm.dy.service.download.utils.DownloadUtils;
import com.common.statistics.utils.action.Action1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import events.DownloadManagerHolder;

public final class DownloadTask {

    public final ArrayList<DownloadItem> pendingItems = new ArrayList<>();
    public final ArrayList<DownloadItem> completedItems = new ArrayList<>();
    public final ArrayList<Action1<DownloadTask>> listeners = new ArrayList<>();
    public final String taskName;
    public final List<DownloadMessage> messages;
    public final Skin skin;
    public DownloadStatus status = DownloadStatus.pause;

    public DownloadTask(String name, ArrayList<DownloadMessage> messages, Skin skin) {
        this.taskName = name;
        // Keeps the caller's list itself; pendingItems is built from it once, below.
        this.messages = messages;
        this.skin = skin;
        System.currentTimeMillis();

        Iterator<DownloadMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            DownloadMessage message = iterator.next();

            // Items follow message order; an empty list leaves pendingItems empty.
            this.pendingItems.add(new DownloadItem(this, message));
        }
    }

    public final void handleError(Throwable e) {
        Iterator<DownloadItem> iterator = this.pendingItems.iterator();
        while (iterator.hasNext()) {
            DownloadItem item = iterator.next();

            // Cancelled items are paused in any state; others only while unpaused, unfinished and
            // active, so items that already stopped are left alone.
            if (item.cancelled) {
                item.paused = true;
                item.owner.status = DownloadStatus.pause;
            } else if (!item.paused && !item.finished && item.request.isActive()) {
                item.paused = true;
                item.owner.status = DownloadStatus.pause;
            }
        }

        e.printStackTrace();

        DownloadUtils utils = DownloadUtils.getInstance();
        // Unhooks the shared callback and drops the task so DownloadUtils no longer tracks it.
        this.listeners.remove(utils.removeCallback);
        utils.tasks.remove(this);

        DownloadManagerHolder.getInstance().post(new SkinSelection(this.skin, false));
    }
}
