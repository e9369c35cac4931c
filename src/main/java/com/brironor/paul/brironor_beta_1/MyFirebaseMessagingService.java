package com.brironor.paul.brironor_beta_1;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns incoming FCM messages into tray notifications that open MatchMessage with the match's
 * data.
 */
public class MyFirebaseMessagingService  extends  FirebaseMessagingService {
    // The channel ID and channel name are used to create the NotificationChannel object
    public static final String CHANNEL_ID = "testChannel";
    //THe channel name is used by the user in the system settings
    public static final String CHANNEL_NAME ="channellingTest";

    String senderID;
    String conversationID;
    String matchName;
    String matchLevel;


    private NotificationManagerCompat mManager;

    public NotificationUtils notificationUtils;

    // Triggered when data is received in the form of a message
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("finderror","onMessageRecieved 0");
        Log.e("Fabric", "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;
        Log.i("finderror","onMessageRecieved 1");

        // getNotification() is null for data-only messages. This handler expects a notification
        // part plus the data keys conversationID, matchName, senderID and matchLevel.
        String title = remoteMessage.getNotification().getTitle();
        String text = remoteMessage.getNotification().getBody();
        Log.i("notify", remoteMessage.getData().toString());
        Log.i("notify", remoteMessage.getData().get("conversationID"));
        Log.i("notify", remoteMessage.getData().get("matchName"));
        Log.i("notify", remoteMessage.getData().get("senderID"));
        Log.i("notify", remoteMessage.getData().get("matchLevel"));
        // get the match data from the notification
        String matchName = remoteMessage.getData().get("matchName");
        String matchLevel = remoteMessage.getData().get("matchLevel");
        String senderID =  remoteMessage.getData().get("senderID");
        String conversationID = remoteMessage.getData().get("conversationID");

        Log.i("finderror","onMessageRecieved 2");
        mManager = NotificationManagerCompat.from(this);
        createNotificationChannel();


            //call sendNotification
            sendNotification(title, text, MatchMessage.class, matchName, senderID, conversationID, matchLevel);
            Log.i("finderror","onMessageRecieved 3");
        }
    public void sendNotification(String title, String body, Class intentClass, String matchName, String matchUID, String matchConvoID, String matchLevel){
           // get unique notification ID
           int matchNotifyID = (int)System.currentTimeMillis() & 0xfffffff;
            // Create notification intent
            Intent intent = new Intent(getApplicationContext(), intentClass);
            // pass the match data to the activity
            intent.putExtra("matchName", matchName);
            intent.putExtra("matchUID", matchUID);
            intent.putExtra("matchConvoID", matchConvoID);
            intent.putExtra("matchLevel", matchLevel);
            Log.i("notify", matchName);
            Log.i("notify", matchUID);
            Log.i("notify", matchConvoID);
            Log.i("notify", matchLevel);
            // start the activity in a new task, clearing the old one
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            //create pending intent
            PendingIntent contentPendingIntent
                    = PendingIntent.getActivity(
                    getApplicationContext(),
                    matchNotifyID,
                    intent,
                    0
            );
            // On API 26+ the notification shows only if a channel with CHANNEL_ID has been
            // registered, as createNotificationChannel does.
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(R.drawable.newlogo4)   // The icons set in this area are what will be displayed in the status bar (app icon) and notifcation panel (large icon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT) // Used instead of .setImportance() to support devices below API 26
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setContentIntent(contentPendingIntent)
                    //setAutoCancel(true) means that the notification is automatically removed, also the intent (contentPendingIntent) needs to be set
                    //by setAutoCancel the intent is canceled
                    .setAutoCancel(true)
                    .build();
            //This allows the notification to vibrate when it appears on a device
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            // The fixed id 1 makes each new notification replace the previous one. matchNotifyID
            // only separates the PendingIntents.
            mManager.notify(1, notification);
        }



        /**
         * Registering the same CHANNEL_ID again leaves the existing channel's importance and
         * behavior unchanged.
         */
        private void createNotificationChannel() {
            Log.i("notify","createNotificationChannel is called");
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        }

        private void handleNotification(String message) {
            // In the foreground no tray entry is made. The text goes out as a local
            // "pushNotification" broadcast and a sound is played.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
            }
        }


        /**
         * Expects {"data":{"title","message","is_background","image","timestamp","payload"}}.
         * getString/getJSONObject throw on any missing key, which is then only logged and nothing
         * is shown.
         */
        private void handleDataMessage(JSONObject json) {
            Log.e("Fabric", "push json: " + json.toString());

            try {
                JSONObject data = json.getJSONObject("data");

                String title = data.getString("title");
                String message = data.getString("message");
                boolean isBackground = data.getBoolean("is_background");
                String imageUrl = data.getString("image");
                String timestamp = data.getString("timestamp");
                JSONObject payload = data.getJSONObject("payload");

                Log.e("Fabric", "title: " + title);
                Log.e("Fabric", "message: " + message);
                Log.e("Fabric", "isBackground: " + isBackground);
                Log.e("Fabric", "payload: " + payload.toString());
                Log.e("Fabric", "imageUrl: " + imageUrl);
                Log.e("Fabric", "timestamp: " + timestamp);

                if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                    // app is in foreground, broadcast the push message
                    Intent pushNotification = new Intent("pushNotification");
                    pushNotification.putExtra("message", message);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                    // play notification sound
                    NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                    notificationUtils.playNotificationSound();
                } else {
                    Log.i("notify", "app in background send notificaition");
                    // app is in background, show the notification in notification tray

                    // Create notification to launch Messages activity
                    Intent resultIntent = new Intent(getApplicationContext(), Messages.class);

                    resultIntent.putExtra("message", message);



                    // check for image attachment
                    if (TextUtils.isEmpty(imageUrl)) {
                        showNotificationMessage(getApplicationContext(), title, message, timestamp, resultIntent);
                    } else {
                        // image is present, show notification with image
                        showNotificationMessageWithBigImage(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                    }
                }
            } catch (JSONException e) {
                Log.e("Fabric", "Json Exception: " + e.getMessage());
            } catch (Exception e) {
                Log.e("Fabric", "Exception: " + e.getMessage());
            }
        }


        /**
         * prepares a single push notification message.
         * @param context is the context of the application
         * @param title is the title of the notification
         * @param message is the content of the notification
         * @param timeStamp is the time the notification was created
         * @param intentForNotification is the new activity that will start up from the notification
         */
        private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intentForNotification) {

            notificationUtils = new NotificationUtils(context);

            // Setting the flags here means both show paths open the activity in a fresh task,
            // whatever the caller set.
            intentForNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationUtils.showNotificationMessage(title, message, timeStamp, intentForNotification);
        }

        /**
         * prepares a single push notification message with an large image displayed in the notification bar for newer android user
         * @param context is the context of the application
         * @param title is the title of the notification
         * @param message is the content of the notification
         * @param timeStamp is the time the notification was created
         * @param intentForNotification is the new activity that will start up from the notification
         * @param imageUrl the the url of the image the notification will display
         */
        private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intentForNotification, String imageUrl) {
            notificationUtils = new NotificationUtils(context);
            intentForNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationUtils.showNotificationMessage(title, message, timeStamp, intentForNotification, imageUrl);
        }
    }
