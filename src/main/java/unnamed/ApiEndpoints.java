/*
 * Maps each server call to one static method. The method either puts its arguments into a fresh
 * string map or takes a map from the caller. It then passes a fixed URL, that map and the callback
 * to ApiClient's get, post or put, so no state is kept between calls. Calls without arguments pass
 * null instead of a map. getRank alone goes through ApiClient.getParsed and takes a
 * ParsedResponseHandler.ParsedListener rather than a ResponseCallback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ApiEndpoints {

    public static void getUser(final ResponseCallback callback) {
        ApiClient.get("https://api.service.example/user/", null, callback);
    }

    /**
     * The caller's map goes to ApiClient as is, so the caller decides every key sent; addPlayUser,
     * sendChatMessage and searchChatGifs work the same way.
     */
    public static void postUser(final Map<String,String> params, final ResponseCallback callback){
        ApiClient.post("https://api.service.example/user/",params,callback);
    }

    public static void updatePaytmMobile(String number, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("mobile",number);
        ApiClient.put("https://api.service.example/user/update/paytm",params,callback);
    }

    public static void updateFcmToken(String token, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        // The FCM token is posted here under "fcm_token", while registerChatFcm sends a token
        // under "fcm" with PUT to a different path; the two calls differ in key, verb and path.
        params.put("fcm_token",token);
        ApiClient.post("https://api.service.example/user/fcm",params,callback);
    }

    public static void getPaytmDetails(final ResponseCallback callback){
        ApiClient.get("https://api.service.example/user/get/paytm",null,callback);
    }

    public static void getRank(final ParsedResponseHandler.ParsedListener listener){
        // Unlike its neighbours this call uses getParsed, so the result reaches a ParsedListener
        // instead of a ResponseCallback.
        ApiClient.getParsed("https://api.service.example/user/gamewon", null, listener);
    }

    public static void addPlayUser(Map<String,String> params, final ResponseCallback callback){
        ApiClient.post("https://api.service.example/play/user/add",params,callback);
    }

    public static void getPlayCategories(final ResponseCallback callback){
        ApiClient.get("https://api.service.example/play/user/catagory", null, callback);
    }

    public static void registerChatFcm(String token, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("fcm",token);
        ApiClient.put("https://api.service.example/chat/register",params,callback);
    }

    public static void sendChatMessage(Map<String,String> params, final ResponseCallback callback){
        ApiClient.post("https://api.service.example/chat/send",params,callback);
    }

    public static void getUnreadChatCount(final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        // The user id is read from LocalStore when the call is made, so a current user must
        // already be stored; if getCurrentUser returned null this line would throw before any
        // request is built.
        params.put("user_id", LocalStore.getCurrentUser().get_id());
        ApiClient.get("https://api.service.example/chat/unread",params,callback);
    }

    public static void getUserById(String id, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("user_id",id);
        // The key "user_id" matches the {user_id} placeholder left in the URL; getUserProfile
        // below builds the identical request.
        ApiClient.get("https://api.service.example/user/{user_id}",params,callback);
    }

    public static void searchChatGifs(Map<String,String> params, final ResponseCallback callback){
        // The URL keeps the {search} and {page} placeholders and this method adds no entries of
        // its own, so any values for them come only from the caller's map.
        ApiClient.get("https://api.service.example/chat/gif/{search}/{page}",params,callback);
    }

    public static void markMessageDelivered(String msg_id, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("msg_id",msg_id);
        ApiClient.post("https://api.service.example/chat/delivered",params,callback);
    }

    public static void markMessagesDeliveredBulk(String data, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("data",data);
        // The whole batch travels as one string under "data"; its inner format is left to the
        // caller.
        ApiClient.post("https://api.service.example/chat/delivered/bulk",params,callback);
    }

    public static void markChatRead(String userId, final ResponseCallback callback){
       Map<String,String> params = new HashMap<>();
       params.put("user_id",userId);
       ApiClient.post("https://api.service.example/chat/read",params,callback);
    }

    public static void getChatOnlineStatus(String userId, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        ApiClient.get("https://api.service.example/chat/online/{user_id}",params,callback);
    }

    public static void getUserProfile(String userId ,final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        ApiClient.get("https://api.service.example/user/{user_id}",params,callback);
    }

    public static void getAvatars(final ResponseCallback callback){
        ApiClient.get("https://api.service.example/user/avatars",null,callback);
    }

    public static void updateAvatar(String id, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        ApiClient.put("https://api.service.example/user/update/avatar",params,callback);
    }

    public static void updateEmail(String newEmail, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("email",newEmail);
        ApiClient.put("https://api.service.example/user/update/email",params,callback);
    }

    public static void updateUsername(String newUsername,final  ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("username",newUsername);
        ApiClient.put("https://api.service.example/user/update/username",params,callback);
    }

    public static void getUserRank(String userId, final ResponseCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("userid",userId);
        // Here both the key and the placeholder are spelled "userid", without the underscore used
        // by the other user lookups; keep the two equal if either changes.
        ApiClient.get("https://api.service.example/user/rank/{userid}",params,callback);
    }

    public static void getFriendCount(final ResponseCallback callback){
        ApiClient.get("https://api.service.example/connection/friend/connection/count",null,callback);
    }
}
