/*
 * Checks the settings screens. The Settings tab fragment, hosted in a plain activity, is tested
 * for profile display and the number dialog. SettingsPage is tested for its location toggle, its
 * policy and blocked-user rows, the language change and logout. Each test adds a uniquely named
 * user on the shared server and signs in with a profile. Assertions read the server's user object,
 * Paper storage, SessionStore and started intents, and clickText finds views by their shown text
 * where no id is used.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import chat.stupid.app.fragment.Settings;
import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.pages.BlockedUsers;
import chat.stupid.app.pages.SettingsPage;
import chat.stupid.app.pages.WebView;
import chat.stupid.app.service.SocketService;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;


import io.paperdb.Paper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.SessionStore;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    private final GameServer server = Servers.get();
    private User user;

    @Before
    public void setUp() {
        TestSupport.reset();
        // nanoTime keeps the name unique, since users from earlier tests stay on the shared
        // server.
        user = server.addUser("settings_" + System.nanoTime());
        TestSupport.signInWithProfile(user.token);
    }

    /** Hosts the Settings tab in a plain activity. */
    private Activity startSettingsTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Settings()).commitNow();
        return host;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing the given text inside root. */
    private static boolean clickText(View root, String text) {
        // Searches depth-first: the first TextView whose text matches exactly is clicked, and its
        // performClick result, true only when a listener handled the click, is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Stops at the first child subtree that reports a click; false means no match
                // anywhere below root.
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static Dialog openPaytmDialog(Activity settings) {
        TestSupport.click(settings.findViewById(R.id.paytm_rlayout));
        // The click is expected to have opened a dialog, which is now the newest one.
        return ShadowDialog.getLatestDialog();
    }

    private static void enterPaytm(Dialog dialog, String number) {
        ((EditText) dialog.findViewById(R.id.et_add_referral)).setText(number);
        dialog.findViewById(R.id.btn_add_referral).performClick();
    }


    @Test
    public void settingsTabShowsProfileAndSavesPaytm() {
        Activity settings = startSettingsTab();
        TestSupport.await(() -> text(settings, R.id.settings_username).equals(user.username)
                && text(settings, R.id.settings_Paytm).equals("Not submitted"));

        Dialog dialog = openPaytmDialog(settings);
        // The field starts empty while the user has no stored number.
        assertEquals("", ((EditText) dialog.findViewById(R.id.et_add_referral)).getText().toString());
        enterPaytm(dialog, "9876543210");
        // The tab's label updates after the save, and the server's user holds the same number.
        TestSupport.await(() -> text(settings, R.id.settings_Paytm).equals("9876543210"));
        assertEquals("9876543210", user.mobile);
    }

    @Test
    public void invalidPaytmShowsErrorAndSendsNothing() {
        Activity settings = startSettingsTab();
        Dialog dialog = openPaytmDialog(settings);
        // Five digits fail the ten-digit check, so the toast below appears and nothing is saved.
        enterPaytm(dialog, "12345");
        TestSupport.await(() -> "Enter a valid 10 digit mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // "0" is the server's value for no number, showing nothing was sent.
        assertEquals("0", user.mobile);
    }

    @Test
    public void switchingLocationOffUnregistersIt() {
        // Coordinates are set on the server first, so the toggle's effect shows as lat becoming
        // null.
        user.lat = 22.5;
        user.lng = 88.3;
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class).setup().get();
        TestSupport.click(page.findViewById(R.id.toggle_rl));
        // Turning location off clears the latitude on the server and also the local flag read by
        // AppUtils.
        TestSupport.await(() -> user.lat == null);
        assertFalse(AppUtils.isLocationEnabled());
    }

    @Test
    public void rowsOpenPolicyAndBlockedPages() {
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class).setup().get();
        TestSupport.click(page.findViewById(R.id.policy_rl));
        Intent policy = TestSupport.awaitStarted(page);
        assertEquals(WebView.class.getName(), policy.getComponent().getClassName());
        // The policy row passes its page address in the uri extra.
        assertEquals("http://app.example/privacy", policy.getStringExtra("uri"));

        TestSupport.click(page.findViewById(R.id.settings_blocked_user));
        assertEquals(BlockedUsers.class.getName(), TestSupport.awaitStarted(page).getComponent().getClassName());
    }

    @Test
    public void languageChangeIsStoredAndApplied() {
        // SocketService is only created here, never sent a start command.
        Robolectric.buildService(SocketService.class).create();
        // A cached entry is written beforehand so its removal on language change can be checked.
        Paper.book().write("play_winner_today_0", "cached");
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class).setup().get();
        TestSupport.click(page.findViewById(R.id.change_lang_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_lang);
        // The dialog lists three languages; waiting until all three rows exist ensures the target
        // row is bound before clickText searches.
        TestSupport.await(() -> list.getChildCount() == 3);
        // The row is found by its displayed label, and clickText returns false if no row shows it.
        assertTrue(clickText(list, "हिंदी"));
        dialog.findViewById(R.id.rv_dialog_lang_select).performClick();

        assertEquals("hi", Paper.book().read("lang"));
        // Changing the language drops cached entries like this one.
        assertFalse(Paper.book().contains("play_winner_today_0"));
        Intent restart = TestSupport.awaitStarted(page);
        assertEquals(Launcher.class.getName(), restart.getComponent().getClassName());
        Locale before = Locale.getDefault();
        try {
            // Opening Launcher with the restart intent applies the stored language to the JVM
            // default Locale.
            TestSupport.open(Launcher.class, restart);
            assertEquals("hi", Locale.getDefault().getLanguage());
        } finally {
            // Locale.getDefault is JVM-wide, so it is restored to keep later tests from running in
            // the changed language.
            Locale.setDefault(before);
        }
    }

    @Test
    public void logoutAfterConfirmReturnsToLauncherWithoutToken() {
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class).setup().get();
        TestSupport.click(page.findViewById(R.id.logot_rl));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's Yes button is found by its text under the window's decor view.
        assertTrue(clickText(confirm.getWindow().getDecorView(), "Yes"));
        Intent next = TestSupport.awaitStarted(page);
        assertEquals(Launcher.class.getName(), next.getComponent().getClassName());
        // Logout clears the token in SessionStore and removes both token and profile from Paper
        // storage.
        assertNull(SessionStore.getToken());
        assertFalse(Paper.book().contains("token"));
        assertFalse(Paper.book().contains("profile"));
    }
}
