package com.lanvato.mobile;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanvato.mobile.ui.activity.AZHomeActivity;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial
 * wake lock for this service while the service does its work. When the service is finished, it
 * calls {@code completeWakefulIntent()} to release the wake lock.
 */
public class GCMNotificationIntentService extends IntentService {
    /**
     * Every notification uses this same id, so a new message replaces the one still showing
     * instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    public static final String TAG = "GCMNotificationIntentService";

    /**
     * The name passed to super names the worker thread that runs onHandleIntent.
     */
    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
        /*
         * Filter messages based on message type; any other message type is
         * ignored.
         */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                sendNotification(getResources().getString(
                        R.string.send_error_recieved) + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                sendNotification(getResources().getString(
                        R.string.deleted_messages_recieved)
                        + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                // A regular message without a "message" extra posts nothing and is not logged.
                if (extras.containsKey("message")) {
                    // Post notification of received message.
                    sendNotification((String) extras.get("message"));
                    AZLogger.infoLog("GCM",
                            "Received: " + extras.toString());
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.

    /**
     * This method is to show the notification in the status bar and to launch
     * the home activity. The first all-digit word of the notification, if any,
     * is passed to the activity as an extra.
     *
     * @param msg message String generated at server
     */
    private void sendNotification(String msg) {
        AZLogger.infoLog("GCM", "Preparing to send notification...: " + msg);
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent;
        notificationIntent = new Intent(this, AZHomeActivity.class);
        // The extra carries the first space-separated all-digit word, for example "12345" from
        // "Order 12345 shipped". If there is no such word, no extra is added.
        if (AZUtils.isNotNull(msg)) {
            String orderNumber = null;
            String[] split = msg.split(" ");
            for (String st : split) {
                if (!st.isEmpty() && TextUtils.isDigitsOnly(st)) {
                    orderNumber = st;
                    break;
                }
            }
            if (AZUtils.isNotNull(orderNumber)) {
                notificationIntent.putExtra("from_gcm", orderNumber);
            }
        }
        // A unique action per call makes each Intent distinct. With request code 0 and
        // FLAG_UPDATE_CURRENT, a new notification then gets its own PendingIntent and its own
        // extra, instead of updating an earlier one's.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this).setSmallIcon(R.drawable.icon_notifications)
                .setContentTitle("AutoZone")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg).setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);
        // The same id is reused, so this replaces any notification still posted by this service.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        AZLogger.infoLog("GCM", "Notification sent successfully.");
    }
}
