/*
 * Static one-call wrappers over Android notification and bitmap decoding settings: look up the
 * "Reminder" channel, start a builder on a fixed channel id, give a channel a blue light, set a
 * decode color space, and turn off a channel's sound.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class NotificationHelper {
    
    public static NotificationChannel getReminderChannel(NotificationManager notificationManager) {
        // The lookup returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("Reminder");
    }
    
    public static Notification.Builder createNotificationBuilder(Context service) {
        return new Notification.Builder(service, "playcore-assetpacks-service-notification-channel");
    }
    
    public static void applyBlueLight(NotificationChannel channel) {
        channel.setLightColor(android.graphics.Color.BLUE);
    }
    
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
    
    public static void disableSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }
}
