/*
 * When Firebase refreshes the instance-ID token, the service reads the current token and passes it
 * to ApiEndpoints.updateFcmToken. The success and error callbacks are both left empty.
 */
package chat.stupid.app.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.ApiEndpoints;
import unnamed.Logger;
import unnamed.ResponseCallback;

public class FCMInstanceID extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // The same token is read again on each refresh, so the server is always sent the latest
        // value.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.debug("TOKEN refreshed");
        ApiEndpoints.updateFcmToken(refreshedToken, new ResponseCallback() {
            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
