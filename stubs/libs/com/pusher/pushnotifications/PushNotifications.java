// Stand-in for com.pusher.pushnotifications.PushNotifications (Pusher Beams), which no reachable
// registry serves. It keeps the subscribed interests in memory and hands messages to the app;
// nothing is sent anywhere.
package com.pusher.pushnotifications;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.messaging.RemoteMessage;
import com.pusher.pushnotifications.fcm.MessagingService;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushNotifications {
    private static final Set<String> interests = new LinkedHashSet<>();
    private static String instanceId;
    private static String token;
    private static WeakReference<Activity> visibleActivity = new WeakReference<>(null);
    private static PushNotificationReceivedListener visibleListener;

    public static void start(Context context, String instanceId) {
        PushNotifications.instanceId = instanceId;
    }

    public static void addDeviceInterest(String interest) {
        interests.add(interest);
    }

    public static void unsubscribe(String interest) {
        interests.remove(interest);
    }

    public static void setOnMessageReceivedListenerForVisibleActivity(
            Activity activity, PushNotificationReceivedListener listener) {
        visibleActivity = new WeakReference<>(activity);
        visibleListener = listener;
    }

    // ---- stand-in only: what the push service would do ----

    /** The interests subscribed so far. */
    public static Set<String> getDeviceInterests() {
        return new LinkedHashSet<>(interests);
    }

    /** The instance id given to start, or null before start. */
    public static String getInstanceId() {
        return instanceId;
    }

    /** This device's push token; made once per process. MessagingService.onCreate hands it on. */
    public static synchronized String getToken() {
        if (token == null) {
            token = "standin-" + UUID.randomUUID();
        }
        return token;
    }

    /** Hands a message to the service, and to the registered activity's listener while it is resumed. */
    public static void deliver(MessagingService service, RemoteMessage message) {
        Activity activity = visibleActivity.get();
        if (activity != null && visibleListener != null && (!(activity instanceof LifecycleOwner)
                || ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            visibleListener.onMessageReceived(message);
        }
        if (service != null) {
            service.onMessageReceived(message);
        }
    }
}
