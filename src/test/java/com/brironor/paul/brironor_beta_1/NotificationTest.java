/*
 * Hands a push payload straight to MyFirebaseMessagingService.onMessageReceived and checks what it
 * posts. The result must be a notification on the service's channel with the push title and body.
 * Its tap intent must open MatchMessage with the match name, sender id, conversation id and level
 * taken from the payload's data.
 */
package com.brironor.paul.brironor_beta_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 9: a push message posts a notification that opens the chat. */
public class NotificationTest extends AppTest {

    @Test
    public void messagePostsANotificationThatOpensTheChat() {
        Bundle push = new Bundle();
        // The "gcm.n." keys are the ones RemoteMessage reads as notification fields. "gcm.n.e" set
        // to "1" marks the bundle as carrying a notification, and the next two keys supply its
        // title and body.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Cleo");
        push.putString("gcm.n.body", "See you soon");
        push.putString("matchName", "Cleo");
        push.putString("matchLevel", "2");
        // The data keys are renamed on the way to the chat: senderID becomes matchUID and
        // conversationID becomes matchConvoID.
        push.putString("senderID", "cleo-uid");
        push.putString("conversationID", "convo-cleo");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist on the manager as well as be named on the notification.
        assertNotNull(manager.getNotificationChannel(MyFirebaseMessagingService.CHANNEL_ID));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(MyFirebaseMessagingService.CHANNEL_ID, notification.getChannelId());
        assertEquals("Cleo", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See you soon", notification.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, which is
        // what a tap would start.
        Intent chat = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MatchMessage.class.getName(), chat.getComponent().getClassName());
        assertEquals("Cleo", chat.getStringExtra("matchName"));
        assertEquals("cleo-uid", chat.getStringExtra("matchUID"));
        assertEquals("convo-cleo", chat.getStringExtra("matchConvoID"));
        assertEquals("2", chat.getStringExtra("matchLevel"));
    }
}
