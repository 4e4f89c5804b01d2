/*
 * Robolectric tests for the app's information pages: About's rows, the FAQ, play guide, payment
 * policy and rules lists, the web view, the location permission page and the winner dialog on the
 * Test page. List contents are checked by building and binding a row through the list's own
 * adapter, so the check does not depend on which rows are laid out. runFor moves the main looper's
 * clock in 10 ms steps, and awaitStarted reads the next activity a page starts.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.pages.About;
import chat.stupid.app.pages.FAQs;
import chat.stupid.app.pages.PaymentPolicy;
import chat.stupid.app.pages.PermissionPage;
import chat.stupid.app.pages.PlayGuide;
import chat.stupid.app.pages.Rules;
import chat.stupid.app.pages.SubmitTrivia;
import chat.stupid.app.pages.WebView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;


import com.karumi.dexter.DexterActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class InfoPagesTest {

    private final GameServer server = Servers.get();

    @Before
    public void setUp() {
        TestSupport.reset();
    }



    /** Runs the main looper while its clock moves on by the given time, frame by frame. */
    private static void runFor(int ms) {
        // The loop runs in 10 ms steps; runFor(100) runs 10 of them, and a value that is not a
        // multiple of 10 rounds up, so 105 runs 11 steps, or 110 ms.
        for (int t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static Intent clickAndAwaitStarted(Activity page, int id) {
        runFor(100); // a debounced row takes its next click once the looper has run
        page.findViewById(id).performClick();
        return TestSupport.awaitStarted(page);
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The row at the position, created and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(Activity page, int listId, int position) {
        RecyclerView list = list(page, listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Passing the position's view type lets an adapter with several row types create the
        // matching holder; the holder is new and never attached to the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static RecyclerView list(Activity page, int id) {
        // Each list on these pages is a SwipeRefreshRecyclerView that wraps the RecyclerView used
        // here.
        return ((SwipeRefreshRecyclerView) page.findViewById(id)).getRecyclerView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutsRowsOpenWhatTheyName() {
        About about = Robolectric.buildActivity(About.class).setup().get();

        assertEquals(PlayGuide.class.getName(), className(clickAndAwaitStarted(about, R.id.how_to_play_rl)));
        assertEquals(FAQs.class.getName(), className(clickAndAwaitStarted(about, R.id.faq_rl)));
        assertEquals(SubmitTrivia.class.getName(), className(clickAndAwaitStarted(about, R.id.submit_trivia_rl)));
        // The rate row must start a market details intent for this package, and the help row a
        // SENDTO intent whose subject is "Help".
        Intent rate = clickAndAwaitStarted(about, R.id.rate_us_rl);
        assertEquals("market://details?id=chat.stupid.app", rate.getDataString());
        Intent help = clickAndAwaitStarted(about, R.id.get_help_rl);
        assertEquals(Intent.ACTION_SENDTO, help.getAction());
        assertEquals("Help", help.getStringExtra(Intent.EXTRA_SUBJECT));

        // The hints row opens a dialog rather than an activity, so it is clicked directly and the
        // latest dialog is checked.
        runFor(100);
        about.findViewById(R.id.hints_rl).performClick();
        Dialog hints = ShadowDialog.getLatestDialog();
        assertTrue(hints.isShowing());
        assertNotNull(hints.findViewById(R.id.hints_close));
    }

    @Test
    public void faqsListsItsTenQuestionsWithTheirAnswersInOrder() {
        FAQs faqs = Robolectric.buildActivity(FAQs.class).setup().get();
        String[] titles = faqs.getResources().getStringArray(R.array.faq_title);
        String[] answers = faqs.getResources().getStringArray(R.array.faq_text);

        // The FAQ has ten rows; row i is numbered i + 1 followed by ". ", so row 0 shows "1. ",
        // and its title and text come from the two resource arrays in the same order.
        assertEquals(10, list(faqs, R.id.rv_faqs).getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            View row = row(faqs, R.id.rv_faqs, i);
            assertEquals((i + 1) + ". ", text(row, R.id.faq_position));
            assertEquals(titles[i], text(row, R.id.faq_title));
            assertEquals(answers[i], text(row, R.id.faq_text));
        }
    }

    @Test
    public void playGuideAndPaymentPolicyShowTheirPages() {
        PlayGuide guide = Robolectric.buildActivity(PlayGuide.class).setup().get();
        String[] titles = guide.getResources().getStringArray(R.array.how_to_play_title);
        String[] texts = guide.getResources().getStringArray(R.array.how_to_play_text);
        // The guide has seven rows; the last, index 6, must match the last entries of both arrays.
        assertEquals(7, list(guide, R.id.recycler_how_play).getAdapter().getItemCount());
        View last = row(guide, R.id.recycler_how_play, 6);
        assertEquals(titles[6], text(last, R.id.text_play_how_title));
        assertEquals(texts[6], text(last, R.id.text_play_how_des));

        PaymentPolicy policy = Robolectric.buildActivity(PaymentPolicy.class).setup().get();
        // The policy has eight rows, and the first is numbered "1. " before its string.
        assertEquals(8, list(policy, R.id.recycler_payment).getAdapter().getItemCount());
        assertEquals("1. " + policy.getString(R.string.play_every_week),
                text(row(policy, R.id.recycler_payment, 0), R.id.text_payment_policy));
    }

    @Test
    public void rulesShowTheServersRulesInTheCurrentLanguage() {
        // Rules exist in two languages; with "hi" saved, only the two Hindi rules must appear,
        // each numbered with a period and two spaces.
        server.setRules("hi", "rules_hi_first", "rules_hi_second");
        server.setRules("en", "rules_en_only");
        TestSupport.signInWithProfile(server.addUser("rules_reader").token);
        Paper.book().write("lang", "hi");
        Rules rules = Robolectric.buildActivity(Rules.class).setup().get();
        RecyclerView list = list(rules, R.id.recycler_rules);

        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1.  rules_hi_first", text(row(rules, R.id.recycler_rules, 0), R.id.text_game_rule));
        assertEquals("2.  rules_hi_second", text(row(rules, R.id.recycler_rules, 1), R.id.text_game_rule));
    }

    @Test
    public void webViewOpensTheAddressUnderItsTitle() {
        // The page takes the address from the uri extra and its header text from the title extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebView.class)
                .putExtra("uri", "http://app.example/terms").putExtra("title", "Terms");
        WebView page = Robolectric.buildActivity(WebView.class, intent).setup().get();

        assertEquals("Terms", text(page.findViewById(R.id.header), R.id.header_title));
        assertEquals("http://app.example/terms", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Taps the permission button and answers the system dialog that Dexter opens. */
    private static PermissionPage answerPermissionDialog(int answer) {
        PermissionPage page = Robolectric.buildActivity(PermissionPage.class).setup().get();
        page.findViewById(R.id.permission_btn).performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, TestSupport.awaitStarted(page)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // The requested permissions are compared as sets, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
                new HashSet<>(Arrays.asList(asked.requestedPermissions)));
        // The shadow application is given the permissions only on a grant, so what it holds
        // matches the answer sent.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // The result array holds one answer for each of the two requested permissions.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer, answer});
        return page;
    }

    @Test
    public void permissionPageRestartsThroughLauncherOnceLocationIsGranted() {
        // Once both are granted, the page starts the Launcher and finishes.
        PermissionPage page = answerPermissionDialog(PackageManager.PERMISSION_GRANTED);

        assertEquals(Launcher.class.getName(), className(TestSupport.awaitStarted(page)));
        assertTrue(page.isFinishing());
    }

    @Test
    public void permissionPageOpensTheAppSettingsAfterAPermanentDenial() {
        // After the denial, the page opens this package's details settings, shows the
        // allow_required_permissions toast and stays open.
        PermissionPage page = answerPermissionDialog(PackageManager.PERMISSION_DENIED);

        Intent settings = TestSupport.awaitStarted(page);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:chat.stupid.app", settings.getDataString());
        String toast = page.getString(R.string.allow_required_permissions);
        TestSupport.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void testPageShowsTheWinnerDialogAndCountsDownToThePrize() {
        // Setting up the Test page shows the winner dialog at once.
        Robolectric.buildActivity(chat.stupid.app.pages.Test.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView prize = dialog.findViewById(R.id.winning_prize);
        assertTrue(dialog.isShowing());

        // The countdown shows 10 after 100 ms and 5 after five more seconds, one step per second;
        // after another five seconds the prize text replaces it.
        runFor(100);
        assertEquals("10", prize.getText().toString());
        runFor(5000);
        assertEquals("5", prize.getText().toString());
        runFor(5000);
        assertEquals("\u20b95000.00", prize.getText().toString());
    }
}
