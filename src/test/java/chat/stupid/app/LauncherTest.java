/*
 * Checks which screen the launcher opens: the login screen with no token, Home for a signed-in
 * user, SignUp when that user's email is null, and a forced-update dialog once the server's
 * minimum version is raised. routeFromLauncher sets up a Launcher, waits for the activity it
 * starts and returns that activity's class name, so each routing test only prepares the sign-in
 * state and compares one name.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.launchers.MainActivity;
import chat.stupid.app.pages.Home;
import chat.stupid.app.pages.SignUp;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class LauncherTest {

    private final GameServer server = Servers.get();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private String routeFromLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent next = TestSupport.awaitStarted(launcher);
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutTokenOpensLogin() {
        assertEquals(MainActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void completedProfileOpensHome() {
        TestSupport.signIn(server.addUser("launch_done").token);
        assertEquals(Home.class.getName(), routeFromLauncher());
    }

    @Test
    public void incompleteProfileOpensSignUp() {
        User user = server.addUser("launch_new");
        // A null email is the only change from the Home case, so the test ties the SignUp route to
        // that field alone.
        user.email = null;
        TestSupport.signIn(user.token);
        assertEquals(SignUp.class.getName(), routeFromLauncher());
    }

    @Test
    public void refusedVersionShowsUpdateDialog() {
        server.setMinVersion(1000);
        try {
            Robolectric.buildActivity(Launcher.class).setup();
            TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.card_force_update));
        } finally {
            // Restores the minimum version even when an assertion fails, so the raised value of
            // 1000 does not refuse launches in later tests that use this server.
            server.setMinVersion(0);
        }
    }
}
