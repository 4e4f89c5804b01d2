// Stands in for com.google.firebase.iid.FirebaseInstanceIdService: Firebase cannot run here (it
// needs Google Play services).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the token changes. The stand-in's token never changes, so only a test calls it.
     */
    public void onTokenRefresh() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
