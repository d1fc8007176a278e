package com.lorbevik.maker.creator.firebasenotification;

import payload.NotificationPayload;

import messaging.NotificationParams;
import messaging.RemoteMessage;

import compat.NotificationAction;
import compat.NotificationBuilder;
import compat.NotificationStyle;
import compat.NotifyHelper;
import compat.NotifyTask;
import compat.SideChannelWorker;

import permissions.PermissionChecker;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.R;

/**
 * Shows each incoming push message as a notification with the fixed id 999 that leads to
 * MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String permission;
        // Data-only messages arrive without a notification block. One is built from the bundle
        // when it holds a payload, so title and body can be read below. Without a payload it stays
        // null.
        if (remoteMessage.notification == null) {
            Bundle bundle = remoteMessage.bundle;
            if (NotificationPayload.hasPayload(bundle)) {
                remoteMessage.notification = new NotificationParams(new NotificationPayload(bundle));
            }
        }
        NotificationParams notificationParams = remoteMessage.notification;
        String title = (String) notificationParams.title;
        if (notificationParams == null) {
            Bundle bundle = remoteMessage.bundle;
            if (NotificationPayload.hasPayload(bundle)) {
                remoteMessage.notification = new NotificationParams(new NotificationPayload(bundle));
            }
        }
        String body = (String) remoteMessage.notification.body;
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
        // Every notification here is built for the channel id "abc".
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, "abc");
        notificationBuilder.contentTitle = NotificationBuilder.safeText(title);
        notificationBuilder.notification.icon = R.drawable.ic_splash_screen;
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.contentText = NotificationBuilder.safeText(body);
        notificationBuilder.priority = 0;
        NotificationStyle notificationStyle = new NotificationStyle(2);
        notificationStyle.bigText = NotificationBuilder.safeText(body);
        notificationBuilder.setStyle(notificationStyle);
        // This action is the only tap target set on the notification. It launches MainActivity
        // through the PendingIntent created above.
        notificationBuilder.actions.add(new NotificationAction(R.drawable.ic_splash_screen, getString(R.string.completed), pendingIntent));
        NotifyHelper notifyHelper = new NotifyHelper(this);
        // Nothing is posted unless the check returns 0. Otherwise the message is dropped without
        // any feedback.
        if (PermissionChecker.check(this, permission) == 0) {
            Notification notification = notificationBuilder.build();
            Bundle extras = notification.extras;
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                // Hand the notification to the side channel instead of posting it directly
                NotifyTask notifyTask = new NotifyTask(getPackageName(), notification);
                // The lock makes sure concurrent messages create only one shared side-channel
                // worker.
                synchronized (NotifyHelper.lock) {
                    if (NotifyHelper.sideChannel == null) {
                        NotifyHelper.sideChannel = new SideChannelWorker(getApplicationContext());
                    }
                    NotifyHelper.sideChannel.handler.obtainMessage(0, notifyTask).sendToTarget();
                }
                // Because the id is always 999, each message replaces the previous one instead of
                // stacking.
                notifyHelper.manager.cancel(null, 999);
            } else {
                notifyHelper.manager.notify(null, 999, notification);
            }
        }
    }
}
