/*
 * Wraps the quiz play endpoints; each method fills a params map whose keys match the placeholders
 * in its path and hands it to ApiClient. Answers and referral codes go out as POST bodies.
 * Joining, leaving, ending a batch and using a life are all GET requests keyed by batch id. The
 * today and all-time winner lists use getCached, so their callbacks may fire first with a stored
 * page and again with a fresh one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PlayApi {

    public static void checkAvailable (ResponseCallback callback) {
        // Null params are allowed, since no placeholder needs filling.
        ApiClient.get("https://api.quizapp.example/play/available", null, callback);
    }

    public static void submitAnswer (String questionId, String answerId, String batchId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("answer_id", answerId);
        params.put("question_id", questionId);
        params.put("batch_id", batchId);
        // The three ids travel in the JSON body, not the path.
        ApiClient.post("https://api.quizapp.example/play/answer", params, callback);
    }

    public static void endBatch (String batchId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchId);
        ApiClient.get("https://api.quizapp.example/play/end/{batch_id}", params, callback);
    }

    public static void addReferralCode (String refCode, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("referral_code", refCode);
        // Sent to a user path rather than a play path, through the same POST helper.
        ApiClient.post("https://api.quizapp.example/user/referral/add", params, callback);
    }

    public static void getNowWinners (String batchId, int page, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchId);
        params.put("page", String.valueOf(page));
        // Both the batch id and the page fill placeholders, so the path carries both.
        ApiClient.get("https://api.quizapp.example/play/winner/now/{batch_id}/{page}", params, callback);
    }

    public static void getTodayWinners (int page, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Each page gets its own stored copy, keyed like play_winner_today_3 for page 3.
        ApiClient.getCached("https://api.quizapp.example/play/winner/today/{page}", params, callback);
    }

    public static void getAllTimeWinners (int page, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Cached the same way, with keys such as play_winner_alltime_1.
        ApiClient.getCached("https://api.quizapp.example/play/winner/alltime/{page}", params, callback);
    }

    public static void getWinnerCount (String batchId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchId);
        ApiClient.get("https://api.quizapp.example/play/winner/count/{batch_id}", params, callback);
    }

    public static void joinPlay (String batchId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchId);
        ApiClient.get("https://api.quizapp.example/play/join/{batch_id}", params, callback);
    }

    public static void leavePlay (String batchId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchId);
        // The path segment is "left", although the method is named leavePlay.
        ApiClient.get("https://api.quizapp.example/play/left/{batch_id}", params, callback);
    }

    public static void getOnlineCount (String batchId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchId);
        ApiClient.get("https://api.quizapp.example/play/online/{batch_id}", params, callback);
    }

    public static void getRules(ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The language stored in LocalStore fills {lang} and is sent as is.
        params.put("lang", LocalStore.getLanguage());
        ApiClient.get("https://api.quizapp.example/play/rule/{lang}", params, callback);
    }

    public static void useLife(String batchId, ResponseCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("batch_id", batchId);
        // Also a GET, like join and leave, with the batch id in the path.
        ApiClient.get("https://api.quizapp.example/play/life/use/{batch_id}", params, callback);
    }
}
