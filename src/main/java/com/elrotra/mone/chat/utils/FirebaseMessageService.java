/*
 * A started service with no binding: onBind returns null, so clients can start and stop it but
 * never bind to it.
 */
package com.elrotra.mone.chat.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the chat message service: the Firebase chat database it would listen to can't be
 * had here, so it only runs until it is stopped.
 */
public class FirebaseMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
