// Stand-in for com.pusher.pushnotifications.fcm.MessagingService (Pusher Beams over FCM).
// There is no push service here: when the service is created it is handed this device's token
// through onNewToken, and PushNotifications.deliver hands it messages.
package com.pusher.pushnotifications.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;
import com.pusher.pushnotifications.PushNotifications;

public abstract class MessagingService extends Service {

    public abstract void onMessageReceived(RemoteMessage remoteMessage);

    public void onNewToken(String token) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onNewToken(PushNotifications.getToken());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
