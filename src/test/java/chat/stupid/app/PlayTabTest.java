/*
 * Drives the Play tab fragment under Robolectric against the shared game server. It checks the
 * user's summary, the automatic opening of a game screen, and the two dialogs in the play-more
 * menu. Each test adds users and games on the server and signs in, then showTab hosts the fragment
 * in a plain activity and waits for the summary to load. Later steps click views and read toasts,
 * dialogs and started intents through settle and Robolectric's shadows.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import chat.stupid.app.fragment.Play;
import chat.stupid.app.pages.PlayNowSocket;
import chat.stupid.app.service.SocketService;
import chat.stupid.server.Game;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PlayTabTest {

    /**
     * Users and games stay on this shared server across tests, so counts such as rank are computed
     * live rather than fixed.
     */
    private final GameServer server = Servers.get();
    /**
     * JUnit makes a new instance for each test, so these stay null unless that test called showTab
     * or started the socket, which is what tearDown's null checks rely on.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    private ServiceController<SocketService> socket;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // Teardown follows lifecycle order, pause before stop before destroy.
        if (controller != null) controller.pause().stop().destroy();
        if (socket != null) socket.destroy();
        // Later tests open Home, whose Play tab would open a game about to start: leave none.
        server.newGame(0, 86_400_000);
    }

    private User signIn(String name) {
        User user = server.addUser(name);
        // Fields set on the returned user after sign-in, such as life and total, show up in what
        // the tab reports, as the summary test relies on.
        TestSupport.signInWithProfile(user.token);
        return user;
    }

    /** Shows the Play tab, waiting until the user's summary is on it. */
    private void showTab(User user) {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        // commitNow attaches Play synchronously, so its views can be found as soon as the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Play()).commitNow();
        // The name alone can appear before the rank arrives, so both are awaited before the tests
        // read the summary fields.
        TestSupport.await(() -> text(R.id.play_name).equals(user.username) && !text(R.id.play_rank).isEmpty());
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Runs the main looper a moment, so posted work (toasts, the bindings' click debounce) runs. */
    private static void settle() {
        // 200 ms of wall-clock time from System.nanoTime; await keeps polling until it has passed.
        long until = System.nanoTime() + 200_000_000L;
        TestSupport.await(() -> System.nanoTime() > until);
    }

    private static String toast() {
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits some seconds of the countdown and returns the next game screen it opened, or null. */
    private Intent openedWithin(int seconds) {
        // seconds is widened by the long literal before the multiply, so it cannot overflow int; 3
        // gives 3_000_000_000 ns.
        long until = System.nanoTime() + seconds * 1_000_000_000L;
        TestSupport.await(() -> System.nanoTime() > until);
        // Robolectric's getNextStartedActivity removes the intent it returns, so each started
        // screen is seen once; null means nothing else was started during the wait.
        return shadowOf(host).getNextStartedActivity();
    }

    private void assertOpensGame(Intent next, Game game) {
        assertEquals(PlayNowSocket.class.getName(), next.getComponent().getClassName());
        // batch_id carries the game's id, tying the opened screen to the game the test created.
        assertEquals(game.id, next.getStringExtra("batch_id"));
    }

    /** Picks an entry of the play-more menu and returns the dialog it opens. */
    private AlertDialog openEntry(int entry) {
        host.findViewById(R.id.play_more).performClick();
        settle();
        // After settle has let the click debounce pass, the newest dialog is taken to be the menu.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each row whose item equals the entry's string is clicked; if none matches, nothing is
        // clicked and the final getLatestDialog returns the menu itself.
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            if (menu.getListView().getItemAtPosition(i).equals(host.getString(entry))) {
                menu.getListView().performItemClick(null, i, i);
            }
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void summaryAndGameWithin90SecondsOpensOncePerResume() {
        // A game 30 s away falls inside the 90-second window, so the tab opens it without a
        // countdown; its prize of 500 is checked below.
        Game game = server.newGame(500, 30_000);
        User user = signIn("tab_soon");
        user.life = 3;
        user.total = 1_000_000;
        user.outstanding = 12.5;
        showTab(user);
        // An outstanding 12.5 renders with two decimals after the currency prefix, as 12.50.
        assertEquals("\u20b912.50", text(R.id.play_earning));
        assertEquals("3", text(R.id.play_life));
        // Rank is one plus the number of users with a strictly higher total, so tied users share a
        // rank; with two richer users the tab shows 3.
        long above = server.users().stream().filter(u -> u.total > user.total).count();
        assertEquals(String.valueOf(1 + above), text(R.id.play_rank));
        TestSupport.await(() -> text(R.id.prize_money).equals("\u20b9500"));

        assertOpensGame(TestSupport.awaitStarted(host), game);
        // Three more seconds with no second start shows the game opens only once while the tab
        // stays resumed.
        assertNull(openedWithin(3));

        // A pause and resume re-arms the opening, so the same game is started exactly once more.
        controller.pause().resume();
        assertOpensGame(TestSupport.awaitStarted(host), game);
        assertNull(openedWithin(3));
    }

    @Test
    public void laterGameCountsDownUntilTheSocketStartsIt() {
        // Two hours away is outside the window, so the tab counts down instead, first showing 01 :
        // 59 : and then the seconds.
        Game game = server.newGame(100, 2 * 3600_000);
        User user = signIn("tab_later");
        // The socket service is started before the tab, so the server can list the user among its
        // socket users.
        socket = Robolectric.buildService(SocketService.class).create().startCommand(0, 0);
        showTab(user);
        TestSupport.await(() -> text(R.id.count_down_text).startsWith("01 : 59 : "));
        assertNull(openedWithin(2));

        TestSupport.await(() -> server.socketUsers().contains(user));
        // startTimer is called only after the server lists the user's socket, so the start reaches
        // this client.
        server.startTimer();
        assertOpensGame(TestSupport.awaitStarted(host), game);
    }

    @Test
    public void paytmNumberIsCheckedThenSaved() {
        User user = signIn("tab_paytm");
        showTab(user);
        AlertDialog dialog = openEntry(R.string.add_paytm_number);
        // This dialog reuses the referral layout's ids for its number field and button.
        EditText number = dialog.findViewById(R.id.et_add_referral);

        // Five digits fail the ten-digit check, so a toast shows and the dialog stays open.
        number.setText("12345");
        dialog.findViewById(R.id.btn_add_referral).performClick();
        assertEquals(host.getString(R.string.mobile_validation), toast());
        assertTrue(dialog.isShowing());

        number.setText("9876543210");
        dialog.findViewById(R.id.btn_add_referral).performClick();
        // The dialog closing marks the save as done; after that the server's user object holds the
        // number.
        TestSupport.await(() -> !dialog.isShowing());
        assertEquals("9876543210", user.mobile);
        assertEquals(host.getString(R.string.paytm_added), toast());
    }

    @Test
    public void referralCodeIsRequiredThenAdded() {
        // The friend is created first, so the code typed below, the friend's username, matches an
        // existing user.
        User friend = server.addUser("tab_friend");
        User user = signIn("tab_referred");
        showTab(user);
        AlertDialog dialog = openEntry(R.string.add_referral_code);

        // Clicking with the field empty yields only the prompt toast.
        dialog.findViewById(R.id.btn_add_referral).performClick();
        assertEquals(host.getString(R.string.add_referral_first), toast());

        ((EditText) dialog.findViewById(R.id.et_add_referral)).setText("tab_friend");
        dialog.findViewById(R.id.btn_add_referral).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        assertEquals(friend.id, user.referredBy);
        // Being named as referrer leaves the friend with a life of 1.
        assertEquals(1, friend.life);
        assertEquals(host.getString(R.string.referral_added), toast());
    }
}
