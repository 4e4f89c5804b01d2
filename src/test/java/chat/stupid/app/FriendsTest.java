/*
 * Runs the friend screens against users and connections added to the server from Servers.get():
 * FriendsProfile, Friends with its requests and friends tabs, BlockedUsers, and the MyFriends and
 * PendingFriends fragments. Each test creates its own named users, links them with
 * server.connect(from, to, connected), signs one of them in and opens a screen, mostly through
 * TestSupport. Clicks go through TestSupport.click, and TestSupport.await then polls until the
 * server's connection record and the screen agree. connection() finds a pair's record in either
 * direction. Its connected and blocked flags and its fromId tell a request, a friendship and a
 * block apart, and null means the server removed the record.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.stupid.app.fragment.friends.MyFriends;
import chat.stupid.app.fragment.friends.PendingFriends;
import chat.stupid.app.gson.AllFriendsData;
import chat.stupid.app.pages.BlockedUsers;
import chat.stupid.app.pages.ChatActivity;
import chat.stupid.app.pages.Friends;
import chat.stupid.app.pages.FriendsProfile;
import chat.stupid.app.view.SwipeRefreshRecyclerView;
import chat.stupid.server.Connection;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FriendsTest {

    /**
     * Each test adds users and connections to this server under names specific to that test.
     */
    private final GameServer server = Servers.get();


    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Closes the screens, so that answers still on the way reach no view in a later test. */
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    /** The profile of the other user, seen by the user signed in. */
    private FriendsProfile openProfile(User me, User other) {
        // Signs in first, so the profile loads as seen by me.
        TestSupport.signInWithProfile(me.token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsProfile.class)
                .putExtra("user_id", other.id);
        return TestSupport.open(FriendsProfile.class, intent);
    }

    private Friends openRequests(User me) {
        TestSupport.signInWithProfile(me.token);
        // Position 1 opens the Requests tab, whose title the tests read through tab index 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Friends.class).putExtra("viewPagerPos", 1);
        return TestSupport.open(Friends.class, intent);
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        // Awaited because the list view may be inflated after the activity opens.
        TestSupport.await(() -> activity.findViewById(id) != null);
        return ((SwipeRefreshRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** The row at the position, once it is laid out and shows the name its profile answer gave. */
    private static View rowNamed(RecyclerView list, int position, int nameId, String name) {
        TestSupport.await(() -> {
            // Null until the position is laid out; the name check then waits for the row's data.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            return row != null && ((TextView) row.itemView.findViewById(nameId)).getText().toString().equals(name);
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Connection connection(User a, User b) {
        for (Connection c : server.connections()) {
            // Matches either direction; it returns null once the server has removed the record,
            // and tests await that as the deletion.
            if (c.fromId.equals(a.id) && c.toId.equals(b.id) || c.fromId.equals(b.id) && c.toId.equals(a.id)) return c;
        }
        return null;
    }

    /** Picks an item of the profile's menu, then answers Yes to the confirmation. */
    private static void chooseAndConfirm(FriendsProfile profile, String item) {
        TestSupport.click(profile.findViewById(R.id.friend_profile_more));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        // Items are read as strings so the wanted one is found by its text; its index is then
        // passed as the position.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            items.add(menu.getListView().getAdapter().getItem(i).toString());
        }
        menu.getListView().performItemClick(null, items.indexOf(item), 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation's Yes button is found by its exact text.
        TestSupport.click(findText(confirm.getWindow().getDecorView(), "Yes"));
    }

    private static View findText(View view, String text) {
        // Depth-first: returns the first TextView, in child order, whose text equals the given
        // one.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void requestSentFromProfileIsPendingForTheOtherUser() {
        User alice = server.addUser("friends_send_a");
        User bob = server.addUser("friends_send_b");
        FriendsProfile profile = openProfile(alice, bob);
        // without a connection the button gets its action once the server has said so
        TestSupport.await(() -> profile.findViewById(R.id.profile_friends_btn).hasOnClickListeners());

        TestSupport.click(profile.findViewById(R.id.profile_friends_btn));
        // "Sent", together with a connection from alice that is not yet connected, marks an
        // outgoing request.
        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Sent"));
        Connection sent = connection(alice, bob);
        assertEquals(alice.id, sent.fromId);
        assertFalse(sent.connected);

        Friends friends = openRequests(bob);
        rowNamed(list(friends, R.id.rv_pending_friends), 0, R.id.pending_friend_name, "friends_send_a");
        TabLayout tabs = friends.findViewById(R.id.tab_friends);
        // The tab title carries the count of pending requests.
        TestSupport.await(() -> tabs.getTabAt(1).getText().toString().equals("Requests(1)"));
    }

    @Test
    public void acceptingFromTheListMovesTheUserToFriends() {
        User alice = server.addUser("friends_accept_a");
        User bob = server.addUser("friends_accept_b");
        // connected false leaves a request from alice to bob, for bob to answer.
        server.connect(alice, bob, false);
        Friends friends = openRequests(bob);
        View row = rowNamed(list(friends, R.id.rv_pending_friends), 0, R.id.pending_friend_name, "friends_accept_a");

        TestSupport.click(row.findViewById(R.id.pending_accept));
        TestSupport.await(() -> connection(alice, bob).connected);
        rowNamed(list(friends, R.id.rv_my_friends), 0, R.id.my_friend_name, "friends_accept_a");
        // The pending list empties and its tab loses the count.
        TestSupport.await(() -> list(friends, R.id.rv_pending_friends).getAdapter().getItemCount() == 0);
        TabLayout tabs = friends.findViewById(R.id.tab_friends);
        TestSupport.await(() -> tabs.getTabAt(1).getText().toString().equals("Requests"));
    }

    @Test
    public void pendingRequestsLeaveTheFriendCacheAlone() {
        User alice = server.addUser("friends_cache_a");
        User bob = server.addUser("friends_cache_b");
        // Alice has one friend and one incoming request, and both lists are loaded.
        server.connect(alice, bob, true);
        server.connect(server.addUser("friends_cache_c"), alice, false);
        TestSupport.signInWithProfile(alice.token);
        AppCompatActivity host = TestSupport.open(AppCompatActivity.class, null);
        // commitNow makes the fragment's views exist before list() looks them up; replace then
        // swaps in the requests fragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFriends()).commitNow();
        rowNamed(list(host, R.id.rv_my_friends), 0, R.id.my_friend_name, "friends_cache_b");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PendingFriends()).commitNow();
        rowNamed(list(host, R.id.rv_pending_friends), 0, R.id.pending_friend_name, "friends_cache_c");

        // After both lists have loaded, only the friendship, keyed by its connection id, may be in
        // the Paper "friends" cache.
        List<AllFriendsData.FriendsBean> cached = Paper.book().read("friends");
        assertEquals(1, cached.size());
        assertEquals(connection(alice, bob).id, cached.get(0).get_id());
    }

    @Test
    public void rejectingFromTheListRemovesTheRequest() {
        User alice = server.addUser("friends_reject_a");
        User bob = server.addUser("friends_reject_b");
        server.connect(alice, bob, false);
        Friends friends = openRequests(bob);
        View row = rowNamed(list(friends, R.id.rv_pending_friends), 0, R.id.pending_friend_name, "friends_reject_a");

        TestSupport.click(row.findViewById(R.id.pending_decline));
        TestSupport.await(() -> connection(alice, bob) == null);
        // no_data is looked up inside the requests list, which shows it when the list is empty.
        TestSupport.await(() -> friends.findViewById(R.id.rv_pending_friends).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list(friends, R.id.rv_my_friends).getAdapter().getItemCount());
    }

    @Test
    public void acceptingARequestNoLongerOpenShowsTheServerError() {
        User alice = server.addUser("friends_gone_a");
        User bob = server.addUser("friends_gone_b");
        Connection request = server.connect(alice, bob, false);
        Friends friends = openRequests(bob);
        View row = rowNamed(list(friends, R.id.rv_pending_friends), 0, R.id.pending_friend_name, "friends_gone_a");
        // Set after the row is shown, so the list still offers an accept that the server will
        // refuse.
        request.blocked = true;     // alice blocked bob meanwhile

        TestSupport.click(row.findViewById(R.id.pending_accept));
        // The server's error text is shown as the toast, and the request row stays.
        TestSupport.await(() -> "no such request".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(request.connected);
        assertEquals(1, list(friends, R.id.rv_pending_friends).getAdapter().getItemCount());
    }

    @Test
    public void blockingFromProfileMovesTheUserToBlockedList() {
        User alice = server.addUser("friends_block_a");
        User bob = server.addUser("friends_block_b");
        server.connect(alice, bob, true);
        FriendsProfile profile = openProfile(alice, bob);
        // "Chat" on the main button marks an existing friendship.
        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Chat"));

        chooseAndConfirm(profile, "Block");
        TestSupport.await(() -> connection(alice, bob).blocked);
        assertEquals(alice.id, connection(alice, bob).fromId);
        // A successful block finishes the profile screen.
        TestSupport.await(profile::isFinishing);
        assertEquals("You have blocked this user", ShadowToast.getTextOfLatestToast());

        // Alice is still signed in, so the blocked list is hers.
        BlockedUsers blocked = TestSupport.open(BlockedUsers.class, null);
        rowNamed(list(blocked, R.id.rv_block_users), 0, R.id.block_user_name, "friends_block_b");
    }

    @Test
    public void unblockingFromBlockedUsersRemovesTheUser() {
        User alice = server.addUser("friends_unblock_a");
        User bob = server.addUser("friends_unblock_b");
        // A request flagged as blocked stands for alice's block of bob.
        server.connect(alice, bob, false).blocked = true;
        TestSupport.signInWithProfile(alice.token);
        BlockedUsers blocked = TestSupport.open(BlockedUsers.class, null);
        View row = rowNamed(list(blocked, R.id.rv_block_users), 0, R.id.block_user_name, "friends_unblock_b");

        TestSupport.click(row.findViewById(R.id.unblock_btn));
        TestSupport.await(() -> connection(alice, bob) == null);
        // With the only blocked user gone, the empty-state view shows.
        TestSupport.await(() -> blocked.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void blockedUsersPageAgainAfterAnUnblockAndAfterReturning() {
        User alice = server.addUser("friends_pages_a");
        // Twelve blocked users; awaitScrolledTo keeps scrolling until all of them have loaded.
        for (int i = 0; i < 12; i++) server.connect(alice, server.addUser("friends_pages_" + i), false).blocked = true;
        TestSupport.signInWithProfile(alice.token);
        // The controller is kept so the screen can be paused, resumed and destroyed below.
        ActivityController<BlockedUsers> controller = Robolectric.buildActivity(BlockedUsers.class).setup();
        RecyclerView list = list(controller.get(), R.id.rv_block_users);
        awaitScrolledTo(list, 12);

        TestSupport.click(rowNamed(list, 11, R.id.block_user_name, "friends_pages_11").findViewById(R.id.unblock_btn));
        // Unblocking row 11 leaves 11 rows once loading settles.
        awaitScrolledTo(list, 11);

        controller.pause();
        server.connect(alice, server.addUser("friends_pages_12"), false).blocked = true;
        // A block added while the screen is paused must appear after resume, bringing the list
        // back to 12.
        controller.resume();
        awaitScrolledTo(list, 12);
        // Paused, stopped and destroyed, so the screen takes no more answers.
        controller.pause().stop().destroy();
    }

    /** Scrolls the list up and down until it holds the given number of rows and loads no more. */
    private static void awaitScrolledTo(RecyclerView list, int rows) {
        TestSupport.await(() -> {
            // Each poll scrolls up and back down by 5000 px, so the end of the list is reached
            // again.
            list.scrollBy(0, -5000);
            list.scrollBy(0, 5000);
            // The list's parent is taken as its SwipeRefreshLayout; the wait ends at the expected
            // count with no refresh in progress.
            return list.getAdapter().getItemCount() == rows && !((SwipeRefreshLayout) list.getParent()).isRefreshing();
        });
    }

    @Test
    public void friendsProfileShowsRankAndFriendsAndOpensChat() {
        User alice = server.addUser("friends_chat_a");
        User bob = server.addUser("friends_chat_b");
        server.connect(alice, bob, true);
        server.connect(bob, server.addUser("friends_chat_c"), true);
        // The rank is counted as 1 plus the users with a strictly higher total; for example, no
        // higher total leaves 1.
        int rank = 1;
        for (User u : server.users()) if (u.total > bob.total) rank++;
        // Held as a String, to compare with the label inside the lambdas.
        String expectedRank = String.valueOf(rank);
        FriendsProfile profile = openProfile(alice, bob);

        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Chat"));
        // Bob's two friends are alice and friends_chat_c.
        TestSupport.await(() -> text(profile, R.id.total_frnds).equals("2 Connections"));
        TestSupport.await(() -> text(profile, R.id.friends_rank).equals(expectedRank));
        TestSupport.await(() -> text(profile, R.id.friends_name).equals("friends_chat_b"));
        TestSupport.click(profile.findViewById(R.id.profile_friends_btn));
        // The intent that the profile starts when its main button shows Chat.
        Intent chat = TestSupport.awaitStarted(profile);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.id, chat.getStringExtra("from_id"));
    }

    @Test
    public void requestIsAcceptedOrRejectedFromTheProfile() {
        User alice = server.addUser("friends_answer_a");
        User bob = server.addUser("friends_answer_b");
        User carol = server.addUser("friends_answer_c");
        // Two incoming requests to alice: one is accepted and one declined, each from its own
        // profile.
        server.connect(bob, alice, false);
        server.connect(carol, alice, false);

        FriendsProfile bobs = openProfile(alice, bob);
        // Awaited: the accept and decline bar shows for an incoming request.
        TestSupport.await(() -> bobs.findViewById(R.id.bottom_linear_friend).getVisibility() == View.VISIBLE);
        TestSupport.click(bobs.findViewById(R.id.btn_friend_accept));
        TestSupport.await(() -> connection(alice, bob).connected);
        TestSupport.await(() -> text(bobs, R.id.frnd_text).equals("Chat"));
        // After accepting, the bar hides and the button offers chat.
        assertEquals(View.GONE, bobs.findViewById(R.id.bottom_linear_friend).getVisibility());

        FriendsProfile carols = openProfile(alice, carol);
        TestSupport.await(() -> carols.findViewById(R.id.bottom_linear_friend).getVisibility() == View.VISIBLE);
        TestSupport.click(carols.findViewById(R.id.btn_friend_decline));
        TestSupport.await(() -> connection(alice, carol) == null);
    }

    @Test
    public void ownRequestShowsPendingWithoutAnswerButtons() {
        User alice = server.addUser("friends_own_a");
        User bob = server.addUser("friends_own_b");
        server.connect(alice, bob, false);
        FriendsProfile profile = openProfile(alice, bob);

        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Pending"));
        // The requester gets no accept or decline bar.
        assertEquals(View.GONE, profile.findViewById(R.id.bottom_linear_friend).getVisibility());
    }

    @Test
    public void unfriendFromProfileRemovesTheFriendship() {
        User alice = server.addUser("friends_unfriend_a");
        User bob = server.addUser("friends_unfriend_b");
        server.connect(alice, bob, true);
        FriendsProfile profile = openProfile(alice, bob);
        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Chat"));

        chooseAndConfirm(profile, "Unfriend");
        TestSupport.await(() -> connection(alice, bob) == null);
        // The button falls back to "Add Friend" once the friendship is gone.
        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Add Friend"));
        assertEquals("You have unfriended this user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockedUserIsUnblockedFromTheProfile() {
        User alice = server.addUser("friends_unblockp_a");
        User bob = server.addUser("friends_unblockp_b");
        server.connect(alice, bob, false).blocked = true;
        FriendsProfile profile = openProfile(alice, bob);
        // A blocked connection from alice gives the main button the Unblock label.
        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Unblock"));

        TestSupport.click(profile.findViewById(R.id.profile_friends_btn));
        // Clicking it deletes the connection, and the label returns to Add Friend.
        TestSupport.await(() -> connection(alice, bob) == null);
        TestSupport.await(() -> text(profile, R.id.frnd_text).equals("Add Friend"));
    }
}
