package unnamed;

import chat.stupid.app.gson.ChatData;

import io.realm.Realm;

/**
 * Removes a conversation from the local store.
 */
public class ChatCleaner {

    /**
     * In one transaction, deletes every message stored for the partner (both directions are kept
     * with the partner in from_id) and the partner's chat-list row.
     */
    public static void clearChat(final String userId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(ChatData.class).equalTo("from_id", userId).findAll().deleteAllFromRealm();
                realm.where(UserProfile.class).equalTo("_id", userId).findAll().deleteAllFromRealm();
            }
        });
        realm.close();
    }
}
