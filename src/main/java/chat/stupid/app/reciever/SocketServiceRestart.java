/*
 * Broadcast receiver that, for any intent it gets, calls AppUtils.startSocketService with its
 * context and logs the restart.
 */
package chat.stupid.app.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AppUtils;

public class SocketServiceRestart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.startSocketService(context);
        Log.e("Socket", "Socket restarted");
    }
}
