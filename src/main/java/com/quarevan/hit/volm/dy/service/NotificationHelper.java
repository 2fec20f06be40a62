package com.quarevan.hit.volm.dy.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.quarevan.hit.volm.dy.R;

/**
 * The effects service's ongoing notification: the boost and an on/off action that broadcasts
 * "com.quarevan.hit.volm.dy.volume" with "key_command" (the new switch state).
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "volume_booster";
    /**
     * Every show posts under this same id, so a later call replaces the notification instead of
     * adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Puts the service in the foreground with the notification. on is the effects switch, so the
     * action asks for the other state.
     */
    public void show(VolumeBoosterService service, int boost, boolean on) {
        // Notification channels exist only from Android O on. Creating the channel again with the
        // same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.effects_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Intent toggle = new Intent("com.quarevan.hit.volm.dy.volume");
        // Limits the broadcast to this app's own receivers.
        toggle.setPackage(service.getPackageName());
        toggle.putExtra("key_command", !on);
        // Request code 0 and FLAG_UPDATE_CURRENT make each show reuse one PendingIntent and
        // replace its extra. The button therefore always carries the latest !on value.
        PendingIntent action = PendingIntent.getBroadcast(service, 0, toggle,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.effects_notification)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(service.getString(R.string.effects_boost, boost))
                .setOngoing(true)
                .addAction(0, service.getString(on ? R.string.effects_turn_off : R.string.effects_turn_on), action)
                .build();
        // Starts the foreground state, or refreshes the notification if the service is already in
        // it.
        service.startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Takes the notification down and the service out of the foreground.
     */
    public void cancel(VolumeBoosterService service) {
        // REMOVE also takes the notification down, not just the foreground state.
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }
}
