package dk.cyvaren.a17geoinfo.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.pusher.pushnotifications.fcm.MessagingService;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.shared.util.Logger;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Turns incoming push data messages into a system notification that opens DashboardActivity, and
 * records refreshed push tokens. onMessageReceived skips messages with an empty data map.
 * Otherwise sendNotification parses the ids, copies the sender fields into the intent extras,
 * picks the body text and posts the notification under a fixed id. onNewToken stores a changed
 * token and clears app_push_registered so that registration happens again.
 */
public class NotificationsMessagingService extends MessagingService {

    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        Logger.e("NotificationsService" + "Got a remote message" + remoteMessage.getData());
        if (remoteMessage.getData().size() > 0) {
            Logger.e("NotificationsService" + "Message data payload: " + remoteMessage.getData());
            sendNotification(remoteMessage.getData());
        }
    }

    @Override
    public void onNewToken(@NotNull String s) {
        super.onNewToken(s);
        Logger.d("Refreshed token: " + s);
        // A new token is registered with the server (POST apns) by EventActivity on its next start.
        if (!s.equals(SharedPreferenceUtil.getSharedPreferenceValue("firebase_token", ""))) {
            SharedPreferenceUtil.setSharedPreferenceValue("firebase_token", s);
            SharedPreferenceUtil.setSharedPreferenceValue("app_push_registered", false);
        }
    }
    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param data FCM message body received.
     */
    private void sendNotification(Map<String, String> data) {
        Intent intent = new Intent(this, DashboardActivity.class);
        int eventId = 0;
        int moduleId = 0;
        int itemId = 0;
        // The ids are parsed in order, and the first failure skips the rest. For example, with
        // moduleId "x", eventId is parsed while moduleId and itemId stay 0. A missing key behaves
        // the same way, because parseInt(null) also throws NumberFormatException.
        try {
            eventId = Integer.parseInt(data.get("sessionId"));
            moduleId = Integer.parseInt(data.get("moduleId"));
            itemId = Integer.parseInt(data.get("itemId"));
        } catch (NumberFormatException e) {
            // missing or malformed ids keep their defaults
        }

        intent.putExtra("event_id", eventId);
        intent.putExtra("module_id", moduleId);
        intent.putExtra("item_id", itemId);
        intent.putExtra("fromUserId", data.get("fromUserId"));
        intent.putExtra("toUserId", data.get("toUserId"));
        intent.putExtra("senderProfileImage", data.get("senderProfileImage"));
        intent.putExtra("senderName", data.get("senderName"));


        // With FLAG_ACTIVITY_CLEAR_TOP, a DashboardActivity already in the task is brought forward
        // and the activities above it are finished.
        intent.putExtra("is_from_notification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String messageBody = data.get("body");

        // For chat messages, a non-empty directMessage replaces body; in every other case body is
        // shown, even when it is null.
        if ("chatMessage".equalsIgnoreCase(data.get("interestCategory"))) {

            String directMessage = data.get("directMessage");
            if (directMessage != null && !directMessage.isEmpty()) {
                messageBody = directMessage;
            }
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle(data.get("title"))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a second channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
        }

        // Because the notification id is always 0, each new notification replaces one from this
        // service that is still showing.
        Objects.requireNonNull(notificationManager).notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
