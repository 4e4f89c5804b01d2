/*
 * Drives the login screen through the phone sign-in kit: startKit taps join and builds the kit
 * from the intent it started, logInWithPhone types a number and continues, and returnResult hands
 * the kit's result code and intent back to the login screen as an activity result. The tests check
 * where a known or new number lands, what the session store holds afterwards, what a cancelled kit
 * leaves behind, the welcome pager's automatic scroll and the terms link.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import chat.stupid.app.launchers.MainActivity;
import chat.stupid.app.pages.Home;
import chat.stupid.app.pages.SignUp;
import chat.stupid.app.pages.WebView;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import com.facebook.accountkit.ui.AccountKitActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionStore;

@RunWith(AppTestRunner.class)
public class LoginTest {

    private final GameServer server = Servers.get();
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        // A fresh login screen is set up before each test, so every test starts from the join
        // button.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }


    /** Taps join and starts the sign-in kit it asks for. */
    private AccountKitActivity startKit() {
        TestSupport.click(main.findViewById(R.id.btn_join));
        Intent kitIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountKitActivity.class.getName(), kitIntent.getComponent().getClassName());
        return Robolectric.buildActivity(AccountKitActivity.class, kitIntent).setup().get();
    }

    /** Hands the kit's result back to the login screen. */
    private void returnResult(AccountKitActivity kit) {
        // The kit's own starting intent is passed as the request so the login screen's result
        // handling matches the request it made.
        shadowOf(main).receiveResult(kit.getIntent(), shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
    }

    /** Types the number in the sign-in kit, continues, and hands its result back. */
    private void logInWithPhone(String phone) {
        AccountKitActivity kit = startKit();
        ((EditText) kit.findViewById(android.R.id.input)).setText(phone);
        kit.findViewById(android.R.id.button1).performClick();
        returnResult(kit);
    }

    private static String opened(Activity activity) {
        return TestSupport.awaitStarted(activity).getComponent().getClassName();
    }

    @Test
    public void signedUpUserLogsInToHome() {
        User user = server.addUser("login_done");
        // The test expects the server to find an account by code_ followed by the number's digits,
        // so +1 555 0101 matches code_15550101.
        user.code = "code_15550101";
        logInWithPhone("+1 555 0101");
        assertEquals(Home.class.getName(), opened(main));
        assertEquals(user.token, SessionStore.getToken());
    }

    @Test
    public void newNumberLogsInToSignUp() {
        logInWithPhone("+1 555 0102");
        assertEquals(SignUp.class.getName(), opened(main));
        User created = null;
        for (User u : server.users()) {
            // No user exists for +1 555 0102 beforehand, so the one found with code_15550102 was
            // created by this login.
            if ("code_15550102".equals(u.code)) created = u;
        }
        assertNotNull(created);
        assertEquals(created.token, SessionStore.getToken());
    }

    @Test
    public void cancelledLoginShowsJoinAgainAndSendsNothing() {
        AccountKitActivity kit = startKit();
        // Pressing back cancels the kit, whose result code is then returned like any other.
        kit.onBackPressed();
        returnResult(kit);
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.unabled_login_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_join).getVisibility());
        assertNull(SessionStore.getToken());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void welcomePagesScroll() {
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(0, pager.getCurrentItem());
        // Advancing the main looper's clock by two seconds lets the pager move from page 0 to page
        // 1 by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void termsLinkOpensWebView() {
        TestSupport.click(main.findViewById(R.id.onscreen_terms));
        assertEquals(WebView.class.getName(), opened(main));
    }
}
