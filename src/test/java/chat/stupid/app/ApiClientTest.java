/*
 * Calls ApiEndpoints and PlayApi as a user signed in on the server from Servers.get(), then checks
 * the replies, the errors and the server's own records. The shared callback files each success in
 * answers and each error in errors. TestSupport.await polls until the expected entry appears,
 * because replies come back asynchronously.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.ApiEndpoints;
import unnamed.DeviceIdProvider;
import unnamed.PlayApi;
import unnamed.ResponseCallback;

/** The HTTP layer against the stand-in server: headers, bodies, replies, errors and the cache. */
@RunWith(AppTestRunner.class)
public class ApiClientTest {

    private final GameServer server = Servers.get();
    /**
     * Fresh for each test, because JUnit builds a new instance for every test method.
     */
    private final List<String> answers = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            answers.add(response);
        }

        @Override
        public void onError(String error) {
            errors.add(error);
        }
    };

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void putSendsTokenAndJsonBody() {
        User user = server.addUser("api_put");
        TestSupport.signIn(user.token);
        ApiEndpoints.updatePaytmMobile("9876543210", callback);
        TestSupport.await(() -> !answers.isEmpty());
        // Checked on the server's user record, so the assertion shows that the PUT body reached
        // the server.
        assertEquals("9876543210", user.mobile);
    }

    @Test
    public void statusFalseReachesOnError() {
        // The server knows no user for this token, so its refusal, with the message "invalid
        // token", must reach onError and not onSuccess.
        TestSupport.signIn("no-such-token");
        ApiEndpoints.getUser(callback);
        TestSupport.await(() -> !errors.isEmpty());
        assertEquals("invalid token", errors.get(0));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void encryptedReplyReachesTheCallbackOnceDecrypted() {
        User user = server.addUser("api_encrypted");
        // The user's device id is set to this device's own id, and the reply must still arrive
        // exactly once and parse as profile JSON.
        user.deviceId = DeviceIdProvider.getDeviceId();
        TestSupport.signIn(user.token);
        ApiEndpoints.getUser(callback);
        TestSupport.await(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertEquals("api_encrypted", new Gson().fromJson(answers.get(0), ProfileData.class).getUsername());
    }

    @Test
    public void parsedListenerHearsOnlySuccess() {
        User user = server.addUser("api_rank");
        List<String> results = new ArrayList<>();
        TestSupport.signIn(user.token);
        ApiEndpoints.getRank(results::add);
        TestSupport.await(() -> !results.isEmpty());
        // The expected rank is 1 plus the number of users with a strictly higher total: two such
        // users give 3, and users with an equal total do not count.
        long above = server.users().stream().filter(u -> u.total > user.total).count();
        assertEquals(1 + above, new Gson().fromJson(results.get(0), ExtraData.class).getCount());

        TestSupport.signIn("no-such-token");
        ApiEndpoints.getRank(results::add);
        ApiEndpoints.getUser(callback);
        // The getUser error serves only as a sign that the bad-token replies have come back; after
        // it, the rank listener must still hold its single result.
        TestSupport.await(() -> !errors.isEmpty());
        assertEquals(1, results.size());
    }

    @Test
    public void cachedPageIsReplayedBeforeTheNetworkAnswer() {
        TestSupport.signIn(server.addUser("api_cache").token);
        PlayApi.getTodayWinners(0, callback);
        TestSupport.await(() -> !answers.isEmpty());
        answers.clear();

        PlayApi.getTodayWinners(0, callback);
        // Checked without waiting: the page cached by the first call is handed over at once, and
        // the network answer arrives second.
        assertEquals(1, answers.size());
        TestSupport.await(() -> answers.size() == 2);
        assertFalse(answers.get(0).isEmpty());
    }
}
