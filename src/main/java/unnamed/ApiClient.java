/*
 * Builds and sends the app's HTTP requests through RequestFactory. Whenever SessionStore holds an
 * access token, it is attached as an x-access-token header. GET requests hand the params map to
 * the builder as parameters, while POST, PUT and DELETE turn it into a JSON object body. Each
 * public sender pairs a request with a response listener: CachingResponseHandler for
 * ResponseCallback users, ParsedResponseHandler for getParsed, or the caller's own listener for
 * getRaw. getCached first replays any stored copy of the response, then fetches a fresh one that
 * replaces it.
 */
package unnamed;

import android.util.Log;

import com.androidnetworking.common.Priority;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {

    /**
     * The handler has no key set, so nothing is read from or written to storage, and a null params
     * map is accepted.
     */
    public static void get(String url, Map<String, String> params, ResponseCallback callback) {
        CachingResponseHandler handler = new CachingResponseHandler(callback);
        createGetRequest(url, params).execute(handler);
    }

    /**
     * The callback may fire twice: at once from storage if a copy exists, and again when the
     * network answers. params must not be null, since its entries are iterated to build the key.
     */
    public static void getCached(String url, Map<String, String> params, ResponseCallback callback) {
        // Cache key is the resolved path with placeholders filled in
        String key = url;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            key = key.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        CachingResponseHandler handler = new CachingResponseHandler(callback);
        // Strips the API base prefix and turns slashes into underscores. For example, page 2 on
        // the today-winners path yields the key play_winner_today_2.
        key = key.replace("https://api.quizapp.example/", "");
        key = key.replaceAll("/", "_");
        // The key must be set before loadCached, which reads nothing without one.
        handler.setKey(key);
        handler.loadCached();
        createGetRequest(url, params).execute(handler);
    }

    public static void getRaw (String url, Map<String, String> params, ResponseListener callback) {

        createGetRequest(url, params).execute(callback);
    }

    public static void getParsed (String url, Map<String, String> params, ParsedResponseHandler.ParsedListener listener) {
        createGetRequest(url, params).execute(new ParsedResponseHandler(listener));
    }

    /**
     * Returns null when NetworkUtils.isConnected() is false, so callers must check before executing. Null
     * params send an empty JSON body.
     */
    public static ApiRequest createDeleteRequest(String url, Map<String, String> params) {
        if (!NetworkUtils.isConnected()) return null;
        if(params==null){
            params=new HashMap<>();
        }
        Map<String, String> headers = new HashMap<>();
        if (SessionStore.getAccessToken() != null) {
            headers.put("x-access-token", SessionStore.getAccessToken());
        }
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        JSONObject jsonObject = new JSONObject(params);
        Log.e("url",url);
        return RequestFactory.delete(url).setHeaders(headers).setPriority(Priority.HIGH).setJsonBody(jsonObject).build();

    }

    /**
     * When offline, createDeleteRequest returns null, so no request is sent and the callback is
     * never invoked.
     */
    public static void delete (String url, Map<String, String> params, ResponseCallback callback) {
        ApiRequest request = createDeleteRequest(url, params);
        if (request != null) {
            request.execute(new CachingResponseHandler(callback));
        }
    }

    public static ApiRequest createPostRequest(String url, Map<String, String> params) {
        if (!NetworkUtils.isConnected()) return null;
        if(params==null){
            params=new HashMap<>();
        }
        Map<String, String> headers = new HashMap<>();
        if (SessionStore.getAccessToken() != null) {
            headers.put("x-access-token", SessionStore.getAccessToken());
        }
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        JSONObject jsonObject = new JSONObject(params);
        Log.e("url",url);
        return RequestFactory.post(url).setHeaders(headers).setPriority(Priority.HIGH).setJsonBody(jsonObject).build();

    }

    public static void post(String url, Map<String, String> params, ResponseCallback callback) {

        // Same offline rule: nothing is sent and neither callback method runs.
        ApiRequest request = createPostRequest(url, params);
        if (request != null) {
            request.execute(new CachingResponseHandler(callback));
        }
    }

    public static void put (String url, Map<String, String> params, ResponseCallback callback) {
        // The connectivity check sits here rather than in createPutRequest, so direct callers of
        // createPutRequest get a request even when offline.
        if (!NetworkUtils.isConnected()) return;
        createPutRequest(url, params).execute(new CachingResponseHandler(callback));
    }

    public static ApiRequest createPutRequest(String url, Map<String, String> params) {
        if(params==null){
            params=new HashMap<>();
        }
        Map<String, String> headers = new HashMap<>();
        if (SessionStore.getAccessToken() != null) {
            headers.put("x-access-token", SessionStore.getAccessToken());
        }
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        JSONObject jsonObject = new JSONObject(params);
        Log.e("url",url);
        return RequestFactory.put(url).setHeaders(headers).setPriority(Priority.HIGH).setJsonBody(jsonObject).build();

    }


    /**
     * A null params map becomes an empty one so the builder always gets a map. Unlike the other
     * builders, this one sets no Content-Type header and does no connectivity check.
     */
    private static ApiRequest createGetRequest(String url, Map<String, String> params) {
        if(params==null){
            params=new HashMap<>();
        }
        Map<String, String> headers = new HashMap<>();
        if (SessionStore.getAccessToken() != null) {
            headers.put("x-access-token", SessionStore.getAccessToken());
        }
        return RequestFactory.get(url).setHeaders(headers).setPriority(Priority.HIGH).setParams(params).build();
    }

}
