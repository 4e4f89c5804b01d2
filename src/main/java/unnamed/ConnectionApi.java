/*
 * Wraps the connection and friend endpoints; each method builds a small params map and passes it
 * to ApiClient. Add, accept and reject share one path and differ only in HTTP verb (POST, PUT,
 * DELETE), and block and unblock are both PUTs. Paged lists take the page number as a path
 * placeholder. getUser goes through getParsed, so its listener hears only successful results.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ConnectionApi {

    public static void addConnection (String userId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        ApiClient.post("https://api.quizapp.example/connection", params, callback);
    }

    /**
     * Accept and reject take a request id, not a user id, and send it in the JSON body.
     */
    public static void acceptRequest (String reqId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("req_id", reqId);
        ApiClient.put("https://api.quizapp.example/connection", params, callback);
    }

    public static void rejectRequest (String reqId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("req_id", reqId);
        // Goes through ApiClient.delete, which skips sending and never calls back when offline.
        ApiClient.delete("https://api.quizapp.example/connection", params, callback);
    }

    public static void getConnection (String userId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // The user id fills the {user_id} placeholder, and no stored copy is used, so each call
        // goes to the network.
        ApiClient.get("https://api.quizapp.example/connection/{user_id}", params, callback);
    }

    /**
     * page is turned into text for the {page} placeholder, whatever its value.
     */
    public static void getFriends (int page, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        ApiClient.get("https://api.quizapp.example/connection/friend/{page}", params, callback);
    }

    public static void getPendingFriends (int page, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        ApiClient.get("https://api.quizapp.example/connection/friend/pending/{page}", params, callback);
    }

    public static void getBlockedFriends (int page, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        ApiClient.get("https://api.quizapp.example/connection/friend/blocked/{page}", params, callback);
    }

    /**
     * Failures and error replies reach only the log, never the listener.
     */
    public static void getUser (String userId, ParsedResponseHandler.ParsedListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        ApiClient.getParsed("https://api.quizapp.example/user/{user_id}", params, listener);
    }

    public static void blockUser(String userId,ResponseCallback callback){
        Map<String,String>params=new HashMap<>();
        params.put("user_id",userId);
        ApiClient.put("https://api.quizapp.example/connection/block",params,callback);
    }

    public static void unblockUser(String userId,ResponseCallback callback){
        Map<String,String>params=new HashMap<>();
        params.put("user_id",userId);
        ApiClient.put("https://api.quizapp.example/connection/unblock",params,callback);
    }

    public static void getConnectionCount(String userId,ResponseCallback callback){
        Map<String,String>params=new HashMap<>();
        // The key is userid, without an underscore, to match the {userid} placeholder in this
        // path.
        params.put("userid",userId);
        ApiClient.get("https://api.quizapp.example/connection/friend/connection/count/{userid}",params,callback);
    }

    public static void getPendingCount (ResponseCallback callback) {
        // Null params are allowed here, because createGetRequest swaps in an empty map.
        ApiClient.get("https://api.quizapp.example/connection/friend/pending/count", null, callback);
    }
}
