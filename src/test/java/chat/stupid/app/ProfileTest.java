/*
 * Checks the profile screens against the shared game server. Home's profile tab must show rank,
 * friend and pending-request counts and open Friends, EditProfile must save a new username, and
 * AvatarUpdate must set the picked avatar. Before each test, setUp signs in a fresh user with a
 * profile and stores English as the language. Tests then change that user's fields directly on the
 * server and wait for the screens to reflect them.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import chat.stupid.app.pages.AvatarUpdate;
import chat.stupid.app.pages.EditProfile;
import chat.stupid.app.pages.Friends;
import chat.stupid.app.pages.Home;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;


import io.paperdb.Paper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ProfileTest {

    private final GameServer server = Servers.get();
    private User user;

    @Before
    public void setUp() {
        TestSupport.reset();
        user = addUser("me");
        TestSupport.signInWithProfile(user.token);
        // The language is written each time so the English labels the tests compare against, such
        // as "2 Friends" and "Saved", are shown.
        Paper.book().write("lang", "en");
    }

    private User addUser(String name) {
        // The nanoTime suffix keeps names unique, since users from earlier tests remain on the
        // same server.
        return server.addUser("profile_" + name + "_" + System.nanoTime());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    @Test
    public void profileTabShowsRankFriendsAndPending() {
        User rival = addUser("rival");
        rival.total = 2e9;
        user.total = 1e9;
        // connect is called with true for two links, in either direction, and false for one; the
        // tab is expected to count the first two as friends and the last as one pending request.
        server.connect(addUser("friend1"), user, true);
        server.connect(user, addUser("friend2"), true);
        server.connect(addUser("asker"), user, false);

        // Other tests' users share the server: the rank counts everyone with more money.
        String rank = String.valueOf(1 + server.users().stream().filter(u -> u.total > user.total).count());
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The rank view is checked for null first because the profile tab's layout may not exist
        // yet when waiting starts.
        TestSupport.await(() -> home.findViewById(R.id.profile_rank) != null
                && text(home, R.id.profile_rank).equals(rank)
                && text(home, R.id.profile_total_frnds).equals("2 Friends")
                && text(home, R.id.profile_pending_count).equals("1"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.friend_request_linear).getVisibility());

        TestSupport.click(home.findViewById(R.id.profile_friends));
        assertEquals(Friends.class.getName(), TestSupport.awaitStarted(home).getComponent().getClassName());
    }

    @Test
    public void editedUsernameComesBackFromServerAndAnUntouchedPaytmStaysUnsent() {
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        EditText name = edit.findViewById(R.id.edit_name);
        // Waiting for both values ensures the profile has loaded before editing; the number field
        // is never touched, so the server's mobile stays "0".
        TestSupport.await(() -> name.getText().toString().equals(user.username)
                && text(edit, R.id.paytm_edit).equals(edit.getString(R.string.not_submitted)));

        String changed = user.username + "_new";
        name.setText(changed);
        TestSupport.click(edit.findViewById(R.id.edit_profile_btn));
        TestSupport.await(() -> text(edit, R.id.save_edit_text).equals("Saved"));
        assertEquals(changed, user.username);
        // The field now holds the name as the server returned it, which here equals what was
        // typed.
        assertEquals(changed, name.getText().toString());
        assertEquals("0", user.mobile);
    }

    @Test
    public void chosenAvatarIsSet() {
        server.addAvatar("http://127.0.0.1/a1.png");
        String url = "http://127.0.0.1/a2_" + System.nanoTime() + ".png";
        // Two avatars are added, and the second gets a unique URL so the assertion cannot match
        // one left by another test.
        server.addAvatar(url);

        AvatarUpdate avatars = Robolectric.buildActivity(AvatarUpdate.class).setup().get();
        RecyclerView grid = avatars.findViewById(R.id.recycler);
        // At least two, since avatars from earlier tests remain; the last item is taken as the
        // newest.
        TestSupport.await(() -> grid.getAdapter().getItemCount() >= 2);
        int last = grid.getAdapter().getItemCount() - 1;
        // RecyclerView only binds holders near the visible area, so the last position is scrolled
        // to and its holder awaited before clicking.
        grid.scrollToPosition(last);
        TestSupport.await(() -> grid.findViewHolderForAdapterPosition(last) != null);
        grid.findViewHolderForAdapterPosition(last).itemView.performClick();
        // Waiting for the page to finish gives the choice time to reach the server before
        // user.avatar is read.
        TestSupport.await(avatars::isFinishing);
        assertEquals(url, user.avatar);
    }
}
