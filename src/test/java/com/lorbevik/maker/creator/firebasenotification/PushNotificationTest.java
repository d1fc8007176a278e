/*
 * Hands Bundles straight to the messaging service's onMessageReceived and reads back the
 * notification posted under id 999 through the shadow NotificationManager. The tests check the
 * channel "abc", the title and body, and that both the first action and the tap open MainActivity.
 * A message without notification keys must still post a notification, with no title.
 */
package com.lorbevik.maker.creator.firebasenotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lorbevik.maker.creator.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /** A message as the host hands it to the service: its notification fields under the "gcm.n." keys. */
    private static Notification receive(Bundle message) {
        Application app = RuntimeEnvironment.getApplication();
        // The posting permission is granted before the service runs, so it cannot block the post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A new service is built and created on each call.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        // Returns null if nothing was posted under id 999.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(999);
    }

    @Test
    public void messagePostsNotificationThatOpensHome() {
        Bundle message = new Bundle();
        // Firebase Messaging reads "gcm.n.e" set to "1" as the mark of a notification payload,
        // alongside the title and body keys.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New templates");
        message.putString("gcm.n.body", "Ten round stamps were added.");
        Notification notification = receive(message);

        assertEquals("abc", notification.getChannelId());
        assertEquals("New templates", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ten round stamps were added.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The first action's PendingIntent must wrap an explicit intent for MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tappingTheNotificationOpensHome() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New templates");
        Notification notification = receive(message);

        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageIsHandled() {
        Bundle message = new Bundle();
        // Carries only a custom data key and no "gcm.n." keys.
        message.putString("kind", "sync");
        Notification notification = receive(message);

        assertNotNull(notification);
        // The notification is still posted, but no title comes from the message.
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
