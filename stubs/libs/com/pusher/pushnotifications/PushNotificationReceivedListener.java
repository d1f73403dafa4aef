// Stand-in for com.pusher.pushnotifications.PushNotificationReceivedListener (Pusher Beams).
package com.pusher.pushnotifications;

import com.google.firebase.messaging.RemoteMessage;

public interface PushNotificationReceivedListener {
    void onMessageReceived(RemoteMessage remoteMessage);
}
