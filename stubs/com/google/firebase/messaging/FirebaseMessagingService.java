// Stand-in for Firebase Messaging's service (outside code): a message arrives only when a test or run hands it to a().
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.c.c.p.b_2;

public abstract class FirebaseMessagingService extends Service {
    /** Called with each received message. */
    public void a(b_2 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
