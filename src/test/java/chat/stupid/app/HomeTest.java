/*
 * Robolectric tests for the Home screen, each signed in as a new user whose name is made unique
 * with System.nanoTime() and with English saved as the language. startHome waits until the pager
 * has made its four fragments before any check. The tests then cover the profile tab, the FCM
 * token reaching the server, and intent extras that choose the page.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.stupid.app.pages.Friends;
import chat.stupid.app.pages.Home;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import com.google.firebase.iid.FirebaseInstanceId;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class HomeTest {

    private final GameServer server = Servers.get();
    private User user;

    @Before
    public void setUp() {
        TestSupport.reset();
        user = server.addUser("home_" + System.nanoTime());
        TestSupport.signInWithProfile(user.token);
        Paper.book().write("lang", "en");
    }

    /** Starts Home and waits until its pager has made the four pages. */
    private Home startHome(Intent intent) {
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        // Checks only begin once all four pager fragments exist.
        TestSupport.await(() -> home.getSupportFragmentManager().getFragments().size() == 4);
        return home;
    }

    private static int page(Home home) {
        return ((ViewPager) home.findViewById(R.id.content)).getCurrentItem();
    }

    @Test
    public void profileTabShowsProfilePage() {
        Home home = startHome(new Intent());
        // The bottom bar's first child holds the tab views; the fourth tab, index 3, must select
        // page 3 and show the user's name.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        assertEquals(3, page(home));
        TextView name = home.findViewById(R.id.profile_name);
        TestSupport.await(() -> name.getText().toString().equals(user.username));
    }

    @Test
    public void startSendsFcmToken() {
        startHome(new Intent());
        // The token the app sends must match the one the server stored for this user.
        TestSupport.await(() -> FirebaseInstanceId.getInstance().getToken().equals(user.fcmToken));
    }

    @Test
    public void extrasChooseThePage() {
        // viewpager_position picks the page directly; a redirect with screen 2 selects page 3 and
        // also starts Friends with its own page extra 1.
        assertEquals(1, page(startHome(new Intent().putExtra("viewpager_position", 1))));

        Home home = startHome(new Intent().putExtra("redirect", "{\"screen\":2}"));
        assertEquals(3, page(home));
        Intent friends = TestSupport.awaitStarted(home);
        assertEquals(Friends.class.getName(), friends.getComponent().getClassName());
        assertEquals(1, friends.getIntExtra("viewPagerPos", -1));
    }
}
