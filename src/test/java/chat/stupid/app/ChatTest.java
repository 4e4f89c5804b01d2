/*
 * Drives ChatActivity, GifSearchActivity, ChatFragment and FCMMessageService under Robolectric
 * against the server from Servers.get(), then checks three places: the server's records (chats,
 * connections, user fields), the Realm store (ChatData rows and the UserProfile entry for each
 * partner) and what the views show. setUp adds two users with a name unique to the test and signs
 * in as one of them. Pushes are made by building FCMMessageService and handing onMessageReceived a
 * RemoteMessage built from a plain map. Asynchronous work is waited for with TestSupport.await.
 * layOut forces a measure and a layout so that RecyclerView children exist before rows are read.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import chat.stupid.app.fragment.ChatFragment;
import chat.stupid.app.gson.ChatData;
import chat.stupid.app.gson.Gif;
import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.pages.ChatActivity;
import chat.stupid.app.pages.GifSearchActivity;
import chat.stupid.app.pages.Home;
import chat.stupid.app.service.FCMInstanceID;
import chat.stupid.app.service.FCMMessageService;
import chat.stupid.app.view.SwipeRefreshRecyclerView;
import chat.stupid.server.Chat;
import chat.stupid.server.Connection;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.Sort;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserProfile;

/** The chat screen, the GIF search, the conversation list (Home's chat page) and chat pushes. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    /**
     * One Gson instance builds the msg and user JSON strings that go into the push data maps.
     */
    private static final Gson GSON = new Gson();

    private final GameServer server = Servers.get();
    /**
     * Controllers created by openChat, kept so that pauseChats can pause each one after the test.
     */
    private final List<ActivityController<ChatActivity>> opened = new ArrayList<>();
    private User me;
    private User partner;

    @Before
    public void setUp() {
        TestSupport.reset();
        // The nanoTime suffix keeps this test's usernames apart from those that other tests add to
        // the same server.
        String name = "chat_" + System.nanoTime();
        me = server.addUser(name + "_me");
        partner = server.addUser(name + "_partner");
        TestSupport.signInWithProfile(me.token);
    }

    /** Leaves no chat screen resumed: a resumed one counts as open for the pushes of later tests. */
    @After
    public void pauseChats() {
        for (ActivityController<ChatActivity> chat : opened) chat.pause();
    }

    @Test
    public void sentTextIsStoredAndShownInOrder() {
        ChatActivity chat = openChat(partner.id);

        send(chat, "hello");
        send(chat, "how are you");

        List<String> sent = new ArrayList<>();
        for (Chat c : server.chats()) {
            // Keeps only this user's chats, in server order, each written as "toId type data".
            if (c.fromId.equals(me.id)) sent.add(c.toId + " " + c.type + " " + c.data);
        }
        assertEquals(List.of(partner.id + " text hello", partner.id + " text how are you"), sent);
        assertEquals(List.of("hello", "how are you"), storedTexts(partner.id));
        assertEquals(List.of("me hello", "me how are you"), shownRows(chat));
        // A send that goes through empties the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_message)).getText().toString());
    }

    @Test
    public void firstChatKeepsItsPartnerAfterASecondOneOpens() {
        User other = server.addUser(partner.username + "_2");
        ChatActivity first = openChat(partner.id);
        // The first screen is stopped before the second opens and restarted after the second
        // stops, so both exist at once. The send must still go to partner, not to other.
        opened.get(0).pause().stop();
        openChat(other.id);
        opened.get(1).pause().stop();
        opened.get(0).restart().resume();

        // Taking the count first lets the wait below see the new chat arrive on the server.
        int before = server.chats().size();
        ((EditText) first.findViewById(R.id.et_chat_message)).setText("back to you");
        first.findViewById(R.id.iv_chat_send).performClick();
        TestSupport.await(() -> server.chats().size() > before);

        // The last entry of server.chats() is taken as the newest one.
        Chat sent = server.chats().get(server.chats().size() - 1);
        assertEquals(me.id + " " + partner.id + " back to you", sent.fromId + " " + sent.toId + " " + sent.data);
    }

    @Test
    public void refusedSendKeepsTextStoresNothingAndSaysSo() {
        // An id that matches none of this test's users; the server refuses sends to it.
        ChatActivity chat = openChat("ffffffffffffffffffffffff");
        EditText input = chat.findViewById(R.id.et_chat_message);
        input.setText("anyone there?");

        chat.findViewById(R.id.iv_chat_send).performClick();
        // The refusal comes back asynchronously, so the toast is awaited.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(chat.getString(R.string.user_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals("anyone there?", input.getText().toString());
        // After a refusal the typed text stays, the send button is enabled again, and Realm holds
        // nothing for that id.
        assertTrue(chat.findViewById(R.id.iv_chat_send).isEnabled());
        assertTrue(storedTexts("ffffffffffffffffffffffff").isEmpty());
    }

    @Test
    public void gifChosenInSearchIsSent() {
        // Twelve GIFs carry a tag unique to this user, so only they match. The dog GIF shares the
        // user id but not the tag.
        String tag = me.id + "_cat";
        for (int i = 0; i < 12; i++) server.addGifs("http://gifs.example/" + tag + i + ".gif");
        server.addGifs("http://gifs.example/" + me.id + "_dog.gif");
        ChatActivity chat = openChat(partner.id);
        chat.findViewById(R.id.iv_chat_add).performClick();
        // The intent that the add button started for a result is reused to open the search and
        // later to return its result.
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        GifSearchActivity search = TestSupport.open(GifSearchActivity.class, request);

        EditText query = search.findViewById(R.id.et_toolbar_view_search);
        query.setText(tag);
        // Takes the same path as the keyboard's search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = ((SwipeRefreshRecyclerView) search.findViewById(R.id.rl_gif_search)).getRecyclerView();
        // The first page holds 10; laying out the grid reaches its end and loads the next page.
        TestSupport.await(() -> {
            layOut(results);
            return results.getAdapter().getItemCount() == 12;
        });
        // One more layout, so that child 11, the twelfth GIF, is attached before it is tapped.
        layOut(results);
        results.getChildAt(11).findViewById(R.id.iv_item_chat_gif).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("http://gifs.example/" + tag + "11.gif", ((Gif) result.getParcelableExtra("gif")).getUrl());
        assertTrue(search.isFinishing());
        // Robolectric does not route the result back by itself, so it is delivered to the chat
        // against the original request.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, result);
        TestSupport.await(() -> !storedTexts(partner.id).isEmpty());
        Chat sent = server.chats().get(server.chats().size() - 1);
        assertEquals(me.id + " gif http://gifs.example/" + tag + "11.gif", sent.fromId + " " + sent.type + " " + sent.data);
        // The GIF shows as a single row from me, with no text row.
        assertEquals(List.of("me gif"), shownRows(chat));
    }

    @Test
    public void openingChatShowsPartnerStatusAndMarksRead() {
        Chat incoming = server.addChat(partner, me, "text", "are you there?");
        // A recent lastSeen makes the toolbar show the partner as online.
        partner.lastSeen = System.currentTimeMillis();
        storeIncoming(incoming);

        ChatActivity chat = openChat(partner.id);
        // Opening the chat must mark the incoming chat as read on the server.
        TestSupport.await(() -> incoming.status == Chat.READ);

        assertEquals(3, storedMessages(partner.id).get(0).getStatus());
        // Level 0 matches the read state; the closed-chat push test sees the level reach 2 after
        // two messages.
        assertEquals(0, conversation(partner.id).getLevel());
        assertEquals(List.of("other are you there?"), shownRows(chat));
        TextView name = chat.findViewById(R.id.tv_toolbar_view_tittle);
        TextView status = chat.findViewById(R.id.tv_toolbar_view_sub_tittle);
        TestSupport.await(() -> name.getText().length() > 0 && status.getText().length() > 0);
        assertEquals(partner.username, name.getText().toString());
        assertEquals(chat.getString(R.string.online), status.getText().toString());

        // Set three hours back, so the next status refresh must read "last seen 3 ... ago".
        partner.lastSeen = System.currentTimeMillis() - 3 * 60 * 60 * 1000;
        // Idling the main looper for 15 seconds runs the tasks delayed up to then, and the test
        // relies on this to refresh the status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        TestSupport.await(() -> status.getText().toString().startsWith("last seen"));
        assertTrue(status.getText().toString(), status.getText().toString().matches("last seen 3 .*ago"));
    }

    @Test
    public void closedChatNoLongerFollowsStoredMessages() {
        // Built without openChat, because this controller is destroyed below and needs no pause
        // afterwards.
        ActivityController<ChatActivity> chat =
                Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("from_id", partner.id)).setup();
        // A one-element array, so that the anonymous observer can set the flag.
        boolean[] changed = {false};
        ((RecyclerView) chat.get().findViewById(R.id.rv_chat)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        changed[0] = true;
                    }
                });
        chat.pause().stop().destroy();

        storeIncoming(server.addChat(partner, me, "text", "still there?"));

        assertEquals(List.of("still there?"), storedTexts(partner.id));
        // Realm still stores the message, but the destroyed screen's adapter must not hear of it.
        assertFalse(changed[0]);
    }

    @Test
    public void clearFromMenuEmptiesChat() {
        storeIncoming(server.addChat(partner, me, "text", "hi"));
        ChatActivity chat = openChat(partner.id);
        send(chat, "hi back");

        chooseFromMenu(chat, R.id.menu_chat_clear);
        confirm(chat);
        // Choosing clear and confirming finishes the screen; after that, both the messages and the
        // conversation entry are gone.
        TestSupport.await(chat::isFinishing);

        assertTrue(storedTexts(partner.id).isEmpty());
        assertNull(conversation(partner.id));
    }

    @Test
    public void blockFromMenuBlocksPartnerAndClearsChat() {
        storeIncoming(server.addChat(partner, me, "text", "buy my stuff"));
        ChatActivity chat = openChat(partner.id);

        chooseFromMenu(chat, R.id.menu_chat_block);
        confirm(chat);
        TestSupport.await(chat::isFinishing);

        // get() fails the test when no connection from me to partner exists.
        Connection block = server.connections().stream()
                .filter(c -> c.fromId.equals(me.id) && c.toId.equals(partner.id)).findFirst().get();
        assertTrue(block.blocked);
        assertEquals(chat.getString(R.string.blocked_this_user), ShadowToast.getTextOfLatestToast());
        assertTrue(storedTexts(partner.id).isEmpty());
    }

    @Test
    public void chatListShowsConversationsNewestFirstAndOpensOne() {
        User other = server.addUser(partner.username + "_2");
        ChatActivity chat = openChat(partner.id);
        send(chat, "first conversation");
        // The other user's GIF and then a text give their conversation two unread messages and a
        // later time than the text sent to partner.
        storeIncoming(server.addChat(other, me, "gif", "http://gifs.example/wave.gif"));
        storeIncoming(server.addChat(other, me, "text", "second conversation"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and its views before the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_chat_list);
        // Rows come from an asynchronous load, so both names are awaited.
        TestSupport.await(() -> rowOf(list, partner.username) != null && rowOf(list, other.username) != null);

        View newest = rowOf(list, other.username);
        View older = rowOf(list, partner.username);
        assertTrue(list.indexOfChild(newest) < list.indexOfChild(older));
        assertEquals("second conversation", text(newest, R.id.tv_chat_list_message));
        // The newest conversation has two incoming messages unread. The older one holds only a
        // message from me, so its count is hidden.
        assertEquals("2", text(newest, R.id.tv_chat_list_unread_count));
        assertEquals("first conversation", text(older, R.id.tv_chat_list_message));
        assertEquals(View.GONE, older.findViewById(R.id.tv_chat_list_unread_count).getVisibility());

        newest.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.id, next.getStringExtra("from_id"));
    }

    // ---- pushes ----

    @Test
    public void incomingPushIsStoredAndShownInOpenChat() {
        ChatActivity chat = openChat(partner.id);
        Chat message = server.addChat(partner, me, "text", "ping");

        // With the chat open, the push is shown in place, stored as read (3) and leaves level 0,
        // and no notification is posted.
        push(newMessage(message, partner), "New message", "ping");

        assertEquals(List.of("other ping"), shownRows(chat));
        assertEquals(3, storedMessages(partner.id).get(0).getStatus());
        assertEquals(0, conversation(partner.id).getLevel());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void incomingPushWhileChatClosedIsDeliveredCountedAndNotified() {
        Chat first = server.addChat(partner, me, "text", "one");
        Chat second = server.addChat(partner, me, "text", "two");

        push(newMessage(first, partner), "New message", "one");
        push(newMessage(second, partner), "New message", "two");
        // The app reports both messages back to the server as delivered.
        TestSupport.await(() -> first.status == Chat.DELIVERED && second.status == Chat.DELIVERED);

        assertEquals(List.of("one", "two"), storedTexts(partner.id));
        // A delivered message is stored with status 1, against 3 once it is read.
        assertEquals(1, storedMessages(partner.id).get(1).getStatus());
        assertEquals(2, conversation(partner.id).getLevel());
        // getPhone holds the text of the latest message.
        assertEquals("two", conversation(partner.id).getPhone());
        Notification shown = notifications().get(0);
        assertEquals("New message", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("two", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void readReceiptRaisesStatusAndNeverLowersIt() {
        ChatActivity chat = openChat(partner.id);
        send(chat, "did you read this?");
        // Before any receipt, the newest row shows the single tick.
        assertEquals(R.drawable.ic_tick, tickOf(chat));

        push(receipt("3", partner));
        assertEquals(3, storedMessages(partner.id).get(0).getStatus());
        assertEquals(R.drawable.ic_tick_double_seen, tickOf(chat));

        // A later delivered receipt ("2") must leave the read status 3 in place.
        push(receipt("2", partner));
        assertEquals(3, storedMessages(partner.id).get(0).getStatus());
    }

    @Test
    public void laterRedirectPushOpensItsScreen() {
        // This first push has no redirect key.
        push(newMessage(server.addChat(partner, me, "text", "untapped"), partner), "New message", "untapped");
        Map<String, String> data = new HashMap<>();
        // Screen 1 with the partner's id as data: the tap is expected to end in that chat.
        data.put("redirect", "{\"screen\":1,\"data\":\"" + partner.id + "\"}");

        push(data, "Your friend wrote", "Tap to read");

        // The tap intent of notification 0 must carry the redirect string unchanged.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(data.get("redirect"), tap.getStringExtra("redirect"));
        Launcher launcher = TestSupport.open(Launcher.class, tap);
        Home home = TestSupport.open(Home.class, TestSupport.awaitStarted(launcher));
        Intent next = shadowOf(home).getNextStartedActivity();
        // Home may start other screens first, so started intents are skipped until the chat one
        // appears.
        while (!next.getComponent().getClassName().equals(ChatActivity.class.getName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(partner.id, next.getStringExtra("from_id"));
    }

    @Test
    public void notificationOnlyPushIsShown() {
        // Built with no data map, only a title and a body.
        Robolectric.buildService(FCMMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage(null, "Game tonight", "Starts at 9"));

        Notification shown = notifications().get(0);
        assertEquals("Game tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts at 9", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushWithoutSignedInUserIsDropped() {
        // A second reset undoes setUp's sign-in, so the message must be neither stored nor
        // notified.
        TestSupport.reset();
        Chat message = server.addChat(partner, me, "text", "hello?");

        push(newMessage(message, partner), "New message", "hello?");

        assertTrue(storedTexts(partner.id).isEmpty());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void newPushTokenIsSentToServer() {
        Robolectric.buildService(FCMInstanceID.class).create().get().onTokenRefresh();

        // Awaited until the server holds this device's token for me.
        TestSupport.await(() -> FirebaseInstanceId.getInstance().getToken().equals(me.fcmToken));
    }

    // ---- helpers ----

    private ChatActivity openChat(String partnerId) {
        // setup() runs create, start and resume, so the screen is resumed and counts as the open
        // chat.
        ActivityController<ChatActivity> chat =
                Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("from_id", partnerId)).setup();
        opened.add(chat);
        return chat.get();
    }

    private void send(ChatActivity chat, String text) {
        // Waits on the texts stored for partner, so only a chat with partner may be passed in.
        int before = storedTexts(partner.id).size();
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText(text);
        chat.findViewById(R.id.iv_chat_send).performClick();
        TestSupport.await(() -> storedTexts(partner.id).size() > before);
    }

    /** Stores a message the partner sent, as its push does while its chat is not open. */
    private void storeIncoming(Chat message) {
        // The sender's profile comes from the server through the chat's fromId.
        push(newMessage(message, server.user(message.fromId)));
    }

    private void chooseFromMenu(ChatActivity chat, int itemId) {
        chat.findViewById(R.id.rl_toolbar_view_dot).performClick();
        // The dot button shows a PopupWindow whose content view is a ListView of MenuItems.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // Clicks the item whose id matches; an id that is missing fails with an AssertionError.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    /** Answers the latest confirmation dialog with yes. */
    private static void confirm(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> yes = new ArrayList<>();
        // Finds every view in the dialog whose text contains the yes string, and clicks the first.
        dialog.getWindow().getDecorView().findViewsWithText(yes, activity.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
    }

    private static void push(Map<String, String> data) {
        // A new service instance handles each push.
        Robolectric.buildService(FCMMessageService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static void push(Map<String, String> data, String title, String body) {
        // Adds a title and a body to the map it is given, then pushes that map.
        data.put("title", title);
        data.put("body", body);
        push(data);
    }

    /** The data of a new-message push (type 1). */
    private static Map<String, String> newMessage(Chat message, User from) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "1");
        // msg and user are JSON strings held inside the flat data map.
        data.put("msg", GSON.toJson(Map.of("_id", message.id, "type", message.type, "data", message.data)));
        data.put("user", GSON.toJson(Map.of("_id", from.id, "username", from.username)));
        return data;
    }

    /** The data of a delivered ("2") or read ("3") push about what the reader received. */
    private static Map<String, String> receipt(String type, User reader) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("user", GSON.toJson(Map.of("_id", reader.id, "username", reader.username)));
        return data;
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted through the app's NotificationManager during the test.
        return shadowOf(manager).getAllNotifications();
    }

    /** The drawable resource of the newest row's tick. */
    private static int tickOf(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        layOut(list);
        // The last child is the newest row.
        ImageView tick = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ivChatTickMe);
        return shadowOf(tick.getDrawable()).getCreatedFromResId();
    }

    private static List<ChatData> storedMessages(String partnerId) {
        // Realm files every message under the partner's id in from_id, whether sent or received,
        // as sentTextIsStoredAndShownInOrder shows; the list runs oldest first by create_date.
        return Realm.getDefaultInstance().where(ChatData.class).equalTo("from_id", partnerId).findAll()
                .sort("create_date", Sort.ASCENDING);
    }

    private static List<String> storedTexts(String partnerId) {
        List<String> texts = new ArrayList<>();
        for (ChatData message : storedMessages(partnerId)) texts.add(message.getData());
        return texts;
    }

    private static UserProfile conversation(String partnerId) {
        // Null once the conversation is cleared.
        return Realm.getDefaultInstance().where(UserProfile.class).equalTo("_id", partnerId).findFirst();
    }

    /** The chat's rows as "me hello", "other hi", "me gif". */
    private static List<String> shownRows(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are told apart by the message view they contain; any other row counts as the
            // other side's GIF.
            if (row.findViewById(R.id.tvChatMessageMe) != null) rows.add("me " + text(row, R.id.tvChatMessageMe));
            else if (row.findViewById(R.id.tvChatMessageOther) != null) rows.add("other " + text(row, R.id.tvChatMessageOther));
            else if (row.findViewById(R.id.ivChatGifMe) != null) rows.add("me gif");
            else rows.add("other gif");
        }
        return rows;
    }

    private static View rowOf(RecyclerView list, String name) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_chat_list_name))) return list.getChildAt(i);
        }
        // Null while no laid-out row shows the name, which is what await polls for.
        return null;
    }

    private static void layOut(View view) {
        // A fixed, exact 1080 by 4000 layout attaches the child views, so their rows can be read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
