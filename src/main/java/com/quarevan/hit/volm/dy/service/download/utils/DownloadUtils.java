/*
 * Keeps one shared list of skin download tasks and drives each one. Fetching and unpacking run on
 * an I/O thread. Then, on the main thread, the task is marked complete, the skin's folder path is
 * saved through the skin DAO, the task's listeners are called and the result is announced. A task
 * sits in tasks from download until removeCallback runs among its listeners.
 */
package com.quarevan.hit.volm.dy.service.download.utils;

import android.content.Context;

import app.model.SkinSelection;

import com.common.statistics.utils.action.Action1;
import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.service.download.beans.DownloadMessage;
import com.quarevan.hit.volm.dy.service.download.beans.DownloadStatus;

import core.booster.app.main.module.utils.DbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import download.task.DownloadItem;
import download.task.DownloadTask;
import download.task.TaskHolder;
import events.DownloadManagerHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs skin downloads: a skin's zip (its downloadUrl) is fetched and unpacked into
 * {@code files/skin/<id>}, progress goes out on the bus as {@link TaskHolder} events and the end
 * as a {@link SkinSelection}.
 */
public class DownloadUtils {
    private static final DownloadUtils instance = new DownloadUtils();

    /**
     * Must be declared before removeCallback: the method reference tasks::remove captures this
     * list when the field is initialized and would throw NullPointerException on a still-null
     * receiver.
     */
    public final ArrayList<DownloadTask> tasks = new ArrayList<>();
    /** Drops a task that ended from the running ones. */
    public final Action1<DownloadTask> removeCallback = tasks::remove;

    public static DownloadUtils getInstance() {
        return instance;
    }

    /** Where skin {@code id} keeps its files. */
    public static File skinDir(Context context, long id) {
        return new File(context.getFilesDir(), "skin/" + id);
    }

    public DownloadTask getTask(String skinId) {
        for (DownloadTask task : tasks) {
            // taskName is the skin id as a string, as download sets it, so skin 7 is found with
            // "7".
            if (task.taskName.equals(skinId)) {
                return task;
            }
        }
        return null;
    }

    /** Starts fetching the skin's files unless a download of it is already running. */
    public DownloadTask download(Context context, Skin skin) {
        // A second call for the same skin returns the running task instead of starting a parallel
        // download into the same folder.
        DownloadTask running = getTask(String.valueOf(skin.getId()));
        if (running != null) {
            return running;
        }
        File dir = skinDir(context, skin.getId());
        ArrayList<DownloadMessage> messages = new ArrayList<>();
        // The zip goes next to the skin folder, not into it: for id 7 it is files/skin/7.zip and
        // unpacks into files/skin/7.
        messages.add(new DownloadMessage(skin.getDownloadUrl(), new File(dir.getParentFile(), skin.getId() + ".zip")));
        DownloadTask task = new DownloadTask(String.valueOf(skin.getId()), messages, skin);
        task.status = DownloadStatus.downloading;
        task.listeners.add(removeCallback);
        tasks.add(task);
        // An exception from any item skips the remaining items and complete, and goes to
        // task.handleError on the main thread instead.
        Completable.fromAction(() -> {
            for (DownloadItem item : task.pendingItems) {
                item.fetch();
                unzip(item.message.file, dir);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> complete(task, dir), task::handleError);
        return task;
    }

    /** Percent of the task's bytes read so far; 100 only once it is complete. */
    public static int progress(DownloadTask task) {
        if (task.status == DownloadStatus.complete) {
            return 100;
        }
        long read = 0;
        long length = 0;
        for (DownloadItem item : task.pendingItems) {
            read += item.bytesRead;
            length += Math.max(item.length, 0);
        }
        // Example: items with 300 of 1000 and 200 of 500 bytes read give 500 * 100 / 1500 = 33.
        // The result is capped at 99 so that only the complete status reports 100, and a negative
        // item length adds nothing to the total.
        return length <= 0 ? 0 : (int) Math.min(99, read * 100 / length);
    }

    public void onProgress(DownloadTask task) {
        // Skips posting unless the task is downloading, so no progress event follows completion.
        if (task.status == DownloadStatus.downloading) {
            DownloadManagerHolder.getInstance().post(new TaskHolder(task));
        }
    }

    private void complete(DownloadTask task, File dir) {
        task.completedItems.addAll(task.pendingItems);
        task.status = DownloadStatus.complete;
        task.skin.setSkinUrl(dir.getAbsolutePath());
        DbHelper.getInstance().getSkinDao().update(task.skin);
        // Iterates a copy, so a listener may add or remove listeners while it is being called.
        for (Action1<DownloadTask> listener : new ArrayList<>(task.listeners)) {
            listener.call(task);
        }
        DownloadManagerHolder.getInstance().post(new SkinSelection(task.skin, true));
    }

    /** Unpacks the zip into dir and deletes it. */
    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // Comparing against the folder path plus a separator rejects entries that resolve
                // outside dir, such as ../x, and also a sibling such as ../70 beside files/skin/7.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Entry outside the skin folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created here because a zip need not list a directory entry
                // before the files in it.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        // Reached only after every entry is written; a failure leaves the zip in place.
        zip.delete();
    }
}
