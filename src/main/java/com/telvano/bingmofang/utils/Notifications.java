package com.telvano.bingmofang.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts one local notification under a fixed id (a later notification with the same id replaces
 * it). From Android 8 it goes to the "bmf_message" channel, created on first use.
 */
public class Notifications {
    public static final String CHANNEL_ID = "bmf_message";
    private static final String CHANNEL_NAME = "消息通知";

    private final Context context;
    private final int id;

    public Notifications(Context context, int id) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.id = id;
    }

    /**
     * Shows an expandable (multi-line) notification that is dismissed on tap.
     *
     * @param pendingIntent opened on tap; null leaves the notification without an action
     * @param smallIcon     status bar icon resource
     * @param ticker        accessibility / ticker text
     * @param sound         play the default sound
     * @param vibrate       use the default vibration
     * @param lights        use the default LED lights
     */
    public void notify_normail_multiline(PendingIntent pendingIntent, int smallIcon, String ticker,
                                         String title, String content,
                                         boolean sound, boolean vibrate, boolean lights) {
        ensureChannel();
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    private void ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }
}
