/*
 * Turns each message handed to this messaging service into a local notification that opens
 * MainActivity. onMessageReceived reads the title and body from the message's notification
 * payload, wraps a MainActivity intent in an immutable PendingIntent, builds an expandable
 * notification whose tap and single action both use that intent, and posts it only when
 * POST_NOTIFICATIONS is granted. No state is kept between calls; every call builds the intent,
 * builder and notification anew.
 */
package com.lorbevik.maker.creator.firebasenotification;

import androidx.core.app.NotificationCompat;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String permission;
        RemoteMessage.Notification notificationParams = remoteMessage.getNotification();
        // Without one, title and body stay empty.
        String title = notificationParams != null ? notificationParams.getTitle() : null;
        String body = notificationParams != null ? notificationParams.getBody() : null;
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        PendingIntent pendingIntent;
        // 67108864 is PendingIntent.FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT >= 31) {
            permission = "android.permission.POST_NOTIFICATIONS";
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 67108864);
        } else {
            permission = "android.permission.POST_NOTIFICATIONS";
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 67108864);
        }
        // The builder targets channel id "abc"; on API 26 and later the system shows the
        // notification only under a channel registered with that id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "abc");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSmallIcon(R.drawable.ic_splash_screen);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(body);
        // 0 is NotificationCompat.PRIORITY_DEFAULT, which matters on devices before API 26, where
        // there are no channels to set importance.
        notificationBuilder.setPriority(0);
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        // The body is repeated as big text so the expanded view shows all of it rather than the
        // single truncated line of content text.
        notificationStyle.bigText(body);
        notificationBuilder.setStyle(notificationStyle);
        // Both the notification body and this action launch MainActivity through the
        // PendingIntent created above.
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.addAction(R.drawable.ic_splash_screen, getString(R.string.completed), pendingIntent);
        NotificationManagerCompat notifyHelper = NotificationManagerCompat.from(this);
        // 0 is PackageManager.PERMISSION_GRANTED; when the permission is not granted the method
        // returns without posting, and the message is not kept for later.
        if (ContextCompat.checkSelfPermission(this, permission) == 0) {
            Notification notification = notificationBuilder.build();
            // A null tag with the fixed id 999 means each newly posted notification replaces the
            // one still showing instead of stacking beside it.
            notifyHelper.notify(null, 999, notification);
        }
    }
}
