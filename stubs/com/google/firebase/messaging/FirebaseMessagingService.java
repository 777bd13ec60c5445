// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase.messaging; not
// rebuilt): a plain service whose onMessageReceived does nothing unless overridden. Nothing
// delivers messages here; a test calls onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives messages.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
