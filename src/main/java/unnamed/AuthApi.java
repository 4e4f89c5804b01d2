/*
 * Sends the authentication start request with device details and the app version, and asks the
 * server to check a version value through a raw listener.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthApi {

    public static void startAuth (Context context, String otpToken, ResponseCallback callback) {
        String deviceId = DeviceIdProvider.getDeviceId();
        // A missing or empty device id is replaced by a fresh random UUID, so each such call sends
        // a different id.
        if (deviceId == null || deviceId.equals("")) {
            deviceId = UUID.randomUUID().toString();
        }
        String device = DeviceInfo.getDeviceInfo();
        String version = "1.0";
        // If the package lookup fails, the version stays at the 1.0 fallback.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", otpToken);
        params.put("device", device);
        params.put("platform", "android");
        params.put("deviceId", deviceId);
        params.put("ver", version);
        ApiClient.post("https://api.quizapp.example/auth/start", params, callback);
    }

    public static void checkVersion (ResponseListener callback) {
        Map<String, String> params = new HashMap<>();
        // The fixed value 54 fills the {ver} placeholder, and the raw listener gets the server
        // reply unprocessed.
        params.put("ver", String.valueOf(54));
        ApiClient.getRaw("https://api.quizapp.example/auth/ver/check/{ver}", params, callback);
    }
}
