/*
 * Posts one notification built from the given icons, texts and tap intent. The text is shown both
 * as the normal content and in the expanded big-text style; the notification plays the default
 * sound, is not ongoing and is removed when tapped. Posting again with the same notificationId
 * replaces the earlier notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
    public static void showNotification(
            Context context, int notificationId, int smallIcon, Bitmap largeIcon,
            String tickerText, String title, String text, PendingIntent pendingIntent) {
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setTicker(tickerText)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }
}
