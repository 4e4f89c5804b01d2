/*
 * Unwraps a RequestHeader envelope and passes the success payload, decrypted if flagged, to a
 * single-method listener. Server failures, parse errors and network errors are only logged, so the
 * listener hears nothing in those cases.
 */
package unnamed;

import android.util.Log;

import chat.stupid.app.gson.RequestHeader;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;

public class ParsedResponseHandler implements ResponseListener {

    private ParsedListener listener;

    public ParsedResponseHandler(ParsedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        try {
            final Gson parser = new Gson();
            final RequestHeader requestResult = parser.fromJson(response, RequestHeader.class);
            // A null envelope, as from an empty reply, is skipped with no log and no callback.
            if (requestResult != null) {
                if (requestResult.isStatus()) {
                    if(requestResult.isEncrypted()){
                        String json = CipherUtil.decrypt(requestResult.getEncmsg());
                        Logger.log("enc json -> " + json);
                        // The listener gets the decrypted text. An unencrypted reply is instead
                        // passed through whole, envelope included.
                        listener.onResult(json);
                    }else {
                        listener.onResult(response);
                    }
                } else {
                    Log.e("NETWORK FAIL", "-> " + response);
                }
            }
        } catch (Exception e) {
            Log.e("NETWORK ERR", "-> " + e.getMessage());
        }
    }

    @Override
    public void onError(ANError error) {
        Log.e("NETWORK ERR", "-> " + error.getErrorBody());
    }

    public interface ParsedListener {
        public void onResult(String response);
    }
}
