package unnamed;

import com.androidnetworking.error.ANError;

/**
 * Result of an ApiRequest, delivered on the main thread: the body of a 2xx answer, or the error.
 */
public interface ResponseListener {
    void onResponse(String response);
    void onError(ANError error);
}
