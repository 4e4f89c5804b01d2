package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import chat.stupid.app.App;

import java.util.UUID;

/**
 * A stable id for this device: ANDROID_ID, or else a UUID made once and kept in the app's
 * preferences (not in Paper, which logout wipes). Server payloads are decrypted with it.
 */
public class DeviceIdProvider {

    public static String getDeviceId() {
        Context context = App.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
