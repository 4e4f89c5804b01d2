/*
 * Handles Firebase Cloud Messaging pushes, but only while LocalStore has a current user. A push
 * with no data shows its notification title and body. A data push carries a numeric "type". Type 1
 * is a chat message: it is parsed from the "msg" and "user" JSON strings into a ChatData and a
 * UserProfile row whose level holds an unread count. Both are written to Realm, and the message is
 * reported to the server as read or delivered. Types 2 and 3 raise the stored status of the
 * sender's messages. The push's "redirect" value is kept so that the notification shown afterwards
 * opens Launcher with it.
 */
package chat.stupid.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import chat.stupid.app.R;
import chat.stupid.app.gson.ChatData;
import chat.stupid.app.gson.ChatFcmUser;
import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.pages.ChatActivity;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import io.realm.Realm;
import io.realm.RealmResults;
import android.support.v4.app.NotificationCompat;
import unnamed.ResponseCallback;
import unnamed.UserProfile;
import unnamed.ApiEndpoints;
import unnamed.Languages;
import unnamed.AppUtils;
import unnamed.LocalStore;
import unnamed.Logger;

public class FCMMessageService extends FirebaseMessagingService {


    /**
     * One channel id is used both to create the channel on Android O and later and to build every
     * notification.
     */
    String channelId = "stupid_01";

    /**
     * Set from each data push's "redirect" entry and read by showNotification. A push without data
     * leaves the value from the previous data push in place.
     */
    private String redirectPath = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug("RemoteMessage->" + remoteMessage);
        // Pushes that arrive while no user is signed in are dropped entirely.
        if (LocalStore.getCurrentUser() != null) {
            if (remoteMessage.getData().isEmpty()) {
                Logger.debug("notification -> ", remoteMessage.getNotification());
                if (remoteMessage.getNotification() != null) {
                    showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                }
            } else {
                Map<String, String> data = remoteMessage.getData();
                Logger.debug("data -> ", data);

                // Null when the push has no "redirect" key, and then the notification's extra is
                // null too.
                redirectPath = data.get("redirect");

                if (data.get("type") != null) {
                    // A non-numeric type makes parseInt throw NumberFormatException, because only
                    // JSONException is caught below. Types other than 1, 2 and 3 match no case and
                    // go straight to the notification step.
                    int messageStatus = Integer.parseInt(data.get("type"));
                    switch (messageStatus) {
                        case 1: {
                            try {
                                // Malformed JSON or a missing key throws JSONException. The catch
                                // logs it and skips the Realm writes, but the notification step
                                // after the switch still runs.
                                JSONObject msgObj = new JSONObject(data.get("msg"));
                                JSONObject userObj = new JSONObject(data.get("user"));

                                final ChatData chatData = new ChatData();
                                chatData.set_id(msgObj.getString("_id"));
                                // The recipient is always the signed-in user, and the sender id
                                // comes from the "user" object.
                                chatData.setTo_id(LocalStore.getCurrentUser().get_id());
                                chatData.setFrom_id(userObj.getString("_id"));
                                chatData.setType(msgObj.getString("type"));
                                chatData.setData(msgObj.getString("data"));
                                // The version is fixed at "0", and both dates are the local
                                // receive time from System.currentTimeMillis.
                                chatData.set__v("0");
                                String date = AppUtils.formatDate(System.currentTimeMillis());
                                chatData.setCreate_date(date);
                                chatData.setUpdate_date(date);
                                // If the sender's chat is open in the foreground, the message is
                                // stored as status 3. Otherwise it is stored with the push type,
                                // which is 1 in this case.
                                if (isChattingWith(chatData.getFrom_id())) {
                                    chatData.setStatus(3); // mark as read
                                } else {
                                    chatData.setStatus(messageStatus);
                                }

                                // setMe is true only when the sender id equals the signed-in
                                // user's own id.
                                if (TextUtils.equals(userObj.getString("_id"), LocalStore.getCurrentUser().get_id())) {
                                    chatData.setMe(true);
                                }

                                Logger.info(chatData.toString());
                                // The profile row holds message fields rather than profile data.
                                // It stores the sender id as user name, no avatar, the message id
                                // as email, the message body as phone, the message type as
                                // country, and the receive time as bio.
                                final UserProfile profile = new UserProfile();
                                profile.writeUserName(chatData.getFrom_id());
                                profile.writeAvatarUrl(null);
                                profile.writeEmail(chatData.get_id());
                                profile.writePhone(chatData.getData());
                                profile.writeCountry(chatData.getType());
                                profile.writeBio(chatData.getUpdate_date());
                                // The unread count is 0 while chatting with the sender. Otherwise
                                // it is the level stored on the Realm UserProfile whose _id is the
                                // sender id (0 if there is none), plus one. For example, a stored
                                // level of 2 becomes 3, and a first message from a new sender
                                // gives 1.
                                int unreadCount = 0;
                                Realm realm = Realm.getDefaultInstance();
                                if (isChattingWith(profile.readUserName())) {
                                    unreadCount = 0;
                                } else {
                                    UserProfile storedProfile = realm.where(UserProfile.class).equalTo("_id", chatData.getFrom_id()).findFirst();
                                    if (storedProfile == null) {
                                        unreadCount = 0;
                                    } else {
                                        unreadCount = storedProfile.readLevel();
                                    }
                                    unreadCount += 1;
                                }

                                profile.writeLevel(unreadCount);


                                // copyToRealmOrUpdate replaces by primary key, so a repeated push
                                // with the same message id overwrites the stored message instead
                                // of adding a second one. markMessageRead runs inside the
                                // transaction but only calls ApiEndpoints.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealmOrUpdate(chatData);
                                        markMessageRead(chatData);
                                        realm.copyToRealmOrUpdate(profile);
                                    }
                                });
                                // Closes the instance opened above once the transaction has
                                // finished.
                                realm.close();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 2:
                        case 3: {
                            // Gson maps the "user" string onto ChatFcmUser. Its id picks the
                            // messages to update, and the push type (2 or 3) is the new status.
                            ChatFcmUser user = new Gson().fromJson(data.get("user"), ChatFcmUser.class);
                            updateStatusForUser(user, messageStatus);
                            break;
                        }
                    }
                }

                // While Languages.chatInForeground is false, every data message of any type shows a
                // notification, with title and body taken from the data map.
                if (!Languages.chatInForeground) {
                    showNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
                }
            }
        }
    }

    /**
     * True only when Languages.chatInForeground is set and the open chat's user id equals userId.
     */
    private boolean isChattingWith(String userId) {
        return Languages.chatInForeground && TextUtils.equals(ChatActivity.openChatUserId, userId);
    }

    /**
     * When the sender's chat is open in the foreground, the server is told the whole chat with
     * that sender was read. Otherwise it is told only that this message id was delivered. Either
     * result is just logged.
     */
    private void markMessageRead(final ChatData chatData) {
        if (isChattingWith(chatData.getFrom_id())) {
            ApiEndpoints.markChatRead(chatData.getFrom_id(), new ResponseCallback() {
                @Override
                public void onSuccess(String message) {
                    //  mark read
                    Logger.debug(message);
                }

                @Override
                public void onError(String error) {
                    Logger.error(error);
                }
            });
        } else {
            ApiEndpoints.markMessageDelivered(chatData.get_id(), new ResponseCallback() {
                @Override
                public void onSuccess(String message) {
                    // mark delivered
                    Logger.debug(message);
                }

                @Override
                public void onError(String error) {
                    Logger.error(error);
                }
            });
        }
    }

    /**
     * Raises the status of each stored message from the given user, and never lowers it. With
     * status 2, messages at 1 become 2 and messages at 3 stay at 3. The query runs before the
     * transaction, and its managed results are changed inside it.
     */
    private void updateStatusForUser(final ChatFcmUser user, final int status) {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<ChatData> results = realm.where(ChatData.class).equalTo("from_id", user.get_id()).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ChatData chatData : results) {
                    if (status > chatData.getStatus()) {
                        chatData.setStatus(status);
                    }
                }
            }
        });
        realm.close();
    }

    /**
     * Shows nothing unless title and body are both non-null and non-empty. TextUtils.equals(x,
     * null) is true only when x is null.
     */
    private void showNotification(String title, String body) {
        if (!TextUtils.equals(title, null) && !TextUtils.equals(body, null) &&
                !TextUtils.equals(title, "") && !TextUtils.equals(body, "")) {
            // A tap opens Launcher with the "redirect" extra. CLEAR_TOP closes any activities
            // above an existing Launcher instead of stacking a new one on top.
            Intent intent = new Intent(getApplicationContext(), Launcher.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("redirect", redirectPath);
            // Request code 0 is shared by every notification: FLAG_UPDATE_CURRENT puts the current
            // redirectPath into it, and FLAG_ONE_SHOT makes it single-use.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O on. Re-creating the same id for each notification
            // keeps any importance or other settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);

                // Configure the notification channel.
                notificationChannel.setDescription("Channel description");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                assert notificationManager != null;
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.drawable.face_small)  //a resource for your custom small icon
                    .setContentTitle(title) //the "title" value you sent in your notification
                    .setContentText(body) //ditto
                    .setSound(defaultSoundUri) //This sets the sound to play
                    .setSmallIcon(R.drawable.face_small)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setColor(getResources().getColor(R.color.yellow_bell))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setChannelId(channelId)
                    .setContentIntent(pendingIntent);
            assert notificationManager != null;
            // Notification id 0 is fixed, so each new notification replaces the shown one.
            // setOnlyAlertOnce stops such a replacement from sounding again.
            notificationManager.notify(0, notificationBuilder.build());

        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
}
