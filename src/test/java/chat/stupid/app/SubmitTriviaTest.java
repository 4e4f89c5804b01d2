/*
 * Robolectric tests of the trivia submission screen, run against the test game server that Servers
 * shares across the whole test JVM. Each test starts from cleared local storage and session state,
 * signs in, builds the screen and then waits, because category and submit answers reach the main
 * looper from other threads. The first test fills the form and checks both the screen's outcome
 * and what the server recorded. The second signs in with a token no test registered, and expects
 * the category load to fail and the form to close.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;


import chat.stupid.app.pages.SubmitTrivia;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SubmitTriviaTest {

    /**
     * Because the server is shared, categories and submissions from earlier tests stay on it.
     */
    private final GameServer server = Servers.get();

    @Before
    public void setUp() {
        TestSupport.reset();
    }



    private static void type(SubmitTrivia page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void aFilledQuestionReachesTheServerInTheChosenCategory() {
        server.addCategories("trivia_Science", "trivia_History");
        User user = server.addUser("trivia_author");
        TestSupport.signInWithProfile(user.token);
        SubmitTrivia page = Robolectric.buildActivity(SubmitTrivia.class).setup().get();
        Spinner categories = page.findViewById(R.id.sp_submit_category);
        // This waits until at least two entries have loaded. The next assertion expects the
        // category added last to sit in the last position.
        TestSupport.await(() -> categories.getCount() > 1);
        int last = categories.getCount() - 1;
        assertEquals("trivia_History", categories.getItemAtPosition(last));

        categories.setSelection(last);
        type(page, R.id.et_submit_ques, "Which planet is largest?");
        type(page, R.id.et_submit_correct, "Jupiter");
        type(page, R.id.et_submit_option_b, "Mars");
        type(page, R.id.et_submit_option_c, "Venus");
        page.findViewById(R.id.cv_submit_ques).performClick();

        String thanks = page.getString(R.string.success_submit_ques);
        // The toast only appears once the server has answered, so the test waits for it rather
        // than reading it at once.
        TestSupport.await(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        // Submissions pile up on the shared server, so only the most recent entry belongs to this
        // test.
        Map<String, String> sent = server.submittedQuestions().get(server.submittedQuestions().size() - 1);
        assertEquals(user.id, sent.get("user_id"));
        assertEquals("Which planet is largest?", sent.get("question"));
        assertEquals("Jupiter", sent.get("correct"));
        assertEquals("Mars", sent.get("option_b"));
        assertEquals("Venus", sent.get("option_c"));
        // The server records the chosen spinner item under the key "catagory", spelled as it
        // stands.
        assertEquals("trivia_History", sent.get("catagory"));
    }

    @Test
    public void categoriesThatFailToLoadCloseTheFormWithItsError() {
        // This token was never created with addUser.
        TestSupport.signIn("trivia_not_a_session");
        SubmitTrivia page = Robolectric.buildActivity(SubmitTrivia.class).setup().get();

        String error = page.getString(R.string.failed_to_get_category);
        TestSupport.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
    }
}
