/*
 * Checks the sign-up form against the shared game server. Valid input must save the profile and
 * open Home, and each invalid required field must stop submission with its own message. A bad
 * mobile number must be flagged without blocking sign-up. setUp makes a user with no username or
 * email and signs in with only the token. submit builds a fresh SignUp page for each attempt, and
 * settle with assertNothingSent confirms no request reached the server.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import chat.stupid.app.pages.Home;
import chat.stupid.app.pages.SignUp;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SignUpTest {

    private final GameServer server = Servers.get();
    private User user;

    /** Signs in as a user the server holds without a profile, as a first login leaves one. */
    @Before
    public void setUp() {
        TestSupport.reset();
        // users().size() grows with every added user, so the suffix gives a name not used before
        // with this prefix.
        user = server.addUser("signup_new_" + server.users().size());
        user.username = null;
        user.email = null;
        // signIn, not signInWithProfile, leaves the app without a stored profile, which brings up
        // the form.
        TestSupport.signIn(user.token);
    }


    private static EditText field(SignUp page, int id) {
        return page.findViewById(id);
    }

    /** Opens the form, fills it, taps male unless told not to, and taps next. */
    private static SignUp submit(String username, String email, String age, String paytm, String referral, boolean male) {
        SignUp page = Robolectric.buildActivity(SignUp.class).setup().get();
        field(page, R.id.username).setText(username);
        field(page, R.id.email).setText(email);
        field(page, R.id.age).setText(age);
        field(page, R.id.paytmno).setText(paytm);
        field(page, R.id.referral_code).setText(referral);
        // Gender is set by a tap, not a field, so male=false leaves it unset.
        if (male) TestSupport.click(page.findViewById(R.id.male));
        TestSupport.click(page.findViewById(R.id.next));
        return page;
    }

    /** Gives any request the page sent time to reach the server, and runs what it posted back. */
    private static void settle() {
        // parkNanos blocks for 300 ms of real time without running the looper; idleFor then runs
        // main-looper tasks due within 50 ms, handling replies posted meanwhile.
        LockSupport.parkNanos(300_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The server has seen no request from the user, and the page opened nothing. */
    private void assertNothingSent(SignUp page) {
        settle();
        // lastSeen stays 0 until the server records a request from this user.
        assertEquals(0, server.user(user.id).lastSeen);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private static String error(SignUp page, int id) {
        CharSequence error = field(page, id).getError();
        // Null means the field shows no error.
        return error == null ? null : error.toString();
    }

    @Test
    public void goodInputSignsUpAndOpensHome() {
        User referrer = server.addUser("signup_friend");
        SignUp page = submit("SignUp_Bob", "bob@example.com", "20", "9876543210", "signup_friend", true);
        assertEquals(Home.class.getName(), TestSupport.awaitStarted(page).getComponent().getClassName());
        User held = server.user(user.id);
        // The username is stored in lowercase, so SignUp_Bob becomes signup_bob.
        assertEquals("signup_bob", held.username);
        assertEquals("bob@example.com", held.email);
        assertEquals(20, held.age);
        assertEquals("male", held.gender);
        assertEquals(referrer.id, held.referredBy);
        // The mobile is awaited, not asserted at once, as it may reach the server after Home has
        // opened.
        TestSupport.await(() -> "9876543210".equals(server.user(user.id).mobile));
    }

    @Test
    public void emptyUsernameShowsItsErrorAndSendsNothing() {
        SignUp page = submit("", "empty@example.com", "20", "", "", true);
        assertEquals(page.getString(R.string.invalid_user_name), error(page, R.id.username));
        assertNothingSent(page);
    }

    @Test
    public void otherInvalidFieldsStopSignUpWithTheirMessage() {
        // Each case below has exactly one bad field, so that field's message is the one shown.
        SignUp page = submit("signup_mail", "not-an-email", "20", "", "", true);
        assertEquals(page.getString(R.string.invalid_email_id), error(page, R.id.email));
        assertNothingSent(page);

        page = submit("signup_noage", "noage@example.com", "", "", "", true);
        assertEquals(page.getString(R.string.invalid_age), error(page, R.id.age));
        assertNothingSent(page);

        // Age 12 passes the field check but is below the minimum, and that is reported by toast
        // rather than on the field.
        page = submit("signup_young", "young@example.com", "12", "", "", true);
        assertEquals(page.getString(R.string.age_must_be_thirteen), ShadowToast.getTextOfLatestToast());
        assertNothingSent(page);

        // With male=false the gender stays unset while every other field is valid.
        page = submit("signup_nogender", "nogender@example.com", "20", "", "", false);
        assertEquals(page.getString(R.string.gender_not_selected), ShadowToast.getTextOfLatestToast());
        assertNothingSent(page);
    }

    @Test
    public void invalidPaytmIsFlaggedAndOnlyThatIsNotSent() {
        SignUp page = submit("signup_paytm", "paytm@example.com", "20", "12ab", "", true);
        // The bad number gets a field error, yet sign-up still goes ahead and Home opens.
        assertEquals(page.getString(R.string.invalid_phone_no), error(page, R.id.paytmno));
        assertEquals(Home.class.getName(), TestSupport.awaitStarted(page).getComponent().getClassName());
        settle();
        assertEquals("signup_paytm", server.user(user.id).username);
        // The username was saved while the mobile stays "0", so only the number was left out.
        assertEquals("0", server.user(user.id).mobile);
    }
}
