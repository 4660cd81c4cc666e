// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the served one needs a newer
// Play services basement than 8.4.0). There is no push service here: no token is issued and no
// message arrives unless a test hands one to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {}

    public void onMessageReceived(RemoteMessage message) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
