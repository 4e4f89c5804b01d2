/*
 * Turns a network reply into ResponseCallback calls. The reply is parsed as a RequestHeader
 * envelope and its payload is decrypted when flagged. Successes are saved under a storage key that
 * loadCached later replays, and without a key set through setKey the handler only forwards
 * results.
 */
package unnamed;

import android.util.Log;

import chat.stupid.app.gson.RequestHeader;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;

import io.paperdb.Paper;

public class CachingResponseHandler implements ResponseListener {

    private ResponseCallback callback;
    // Storage key for caching responses (optional)
    private String key = null;

    public CachingResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Replays the stored response through onSuccess. It does nothing if no key is set or nothing
     * is stored yet.
     */
    public void loadCached () {
        if (key != null) {
            if (Paper.book().exist(key)) {
                String json = Paper.book().read(key);
                if (callback != null) {
                    Logger.log("From storage.");
                    callback.onSuccess(json);
                }
            }
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            final Gson parser = new Gson();
            final RequestHeader requestResult = parser.fromJson(response, RequestHeader.class);
            // A parse failure, including a null envelope from empty input, lands in the catch and
            // reports the raw response to onError.
            if (requestResult.isStatus()) {
                if(requestResult.isEncrypted()){
                    final String enc = requestResult.getEncmsg();
                    String json = CipherUtil.decrypt(enc);
                    Logger.log("enc json -> " + json);
                    response = json;
                }else {
                    Log.e("NETWORK RESPONSE", "-> " + response);
                }
                // An encrypted envelope is passed on and stored as its decrypted text.
                callback.onSuccess(response);
                // Only successful replies are stored, so an error reply leaves any earlier stored
                // copy in place.
                if (key != null) {
                    Paper.book().write(key, response);
                }
            } else {
                callback.onError(requestResult.getError());
                Log.e("NETWORK FAIL", "-> " + response);
            }
        } catch (Exception e) {
            callback.onError(response);
            Log.e("NETWORK Fault", "-> " + e.getMessage());
        }
    }

    @Override
    public void onError(ANError error) {
        Log.e("NETWORK ERR", "-> " + error.getErrorBody() + ", " + error.getErrorDetail());
        // The callback receives only the error body, while the error detail is just logged.
        callback.onError(error.getErrorBody());
    }

    public void setKey(String key) {
        this.key = key;
    }
}
