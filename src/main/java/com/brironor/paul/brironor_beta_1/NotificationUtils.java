/*
 * Builds and posts tray notifications on the MyFirebaseMessagingService.CHANNEL_ID channel. It
 * also plays the default notification sound and reports whether any of the app's processes is in
 * the foreground. The four-argument showNotificationMessage forwards to the five-argument one with
 * a null image URL. Every notification is posted under one fixed id, so a new one replaces the
 * previous one in the tray instead of adding another.
 */
package com.brironor.paul.brironor_beta_1;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/**
 * Tray notifications on MyFirebaseMessagingService's channel, the notification sound, and
 * whether the app is in the background.
 */
public class NotificationUtils {

    /**
     * Fixed id shared by every notification, which is why each post replaces the last.
     */
    private static final int NOTIFICATION_ID = 100;

    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * Posts the notification; with an image URL, the image is fetched and shown big. An empty
     * message posts nothing.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // TextUtils.isEmpty is true for both null and "", so neither posts anything.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so the newest
        // intent and its extras are the ones delivered; FLAG_IMMUTABLE stops the receiver from
        // altering it.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, MyFirebaseMessagingService.CHANNEL_ID)
                .setSmallIcon(R.drawable.newlogo4)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                // Picasso's get() loads synchronously and refuses to run on the main thread, so a
                // call with an image URL has to come from a background thread.
                Bitmap bitmap = Picasso.with(mContext).load(imageUrl).get();
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
            } catch (IOException e) {
                // A failed download only logs; the notification still posts in its plain form.
                Log.e("NotificationUtils", "image not loaded: " + e.getMessage());
            }
        }
        NotificationManagerCompat.from(mContext).notify(NOTIFICATION_ID, builder.build());
    }

    public void playNotificationSound() {
        // getRingtone can return null, for example when no default sound is set, hence the check
        // before play().
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * True unless one of the app's processes runs in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null; the method then falls through and reports
        // background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only IMPORTANCE_FOREGROUND counts. A process that is merely visible, such as one
                // partly covered by a dialog from another app, is treated as background.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String packageName : process.pkgList) {
                        if (packageName.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
