/*
 * Tests the winners screens against the server: LeaderBoard's today and all-time tabs, its paging,
 * its pages cached through Paper, the per-batch TotalWinners grid and the ExtraLives referral
 * screen. winnersToday records fresh wins that outrank every user already on the server, so each
 * test can name exactly who should sit on the podium and in the list. Two tests hold the server's
 * lock while a page is shown, so that only the JSON written into Paper beforehand can reach the
 * views.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import chat.stupid.app.pages.ExtraLives;
import chat.stupid.app.pages.FriendsProfile;
import chat.stupid.app.pages.LeaderBoard;
import chat.stupid.app.pages.TotalWinners;
import chat.stupid.app.view.SwipeRefreshRecyclerView;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LeaderBoardTest {

    private final GameServer server = Servers.get();


    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Closes the screens, so that answers still on the way reach no view in a later test. */
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    /** Users who each win today, in falling order, more than anyone on the server has won so far. */
    private List<User> winnersToday(String prefix, int count) {
        // Starting at 1000 and rising to 1000 above the largest total found keeps every new win
        // above all existing users; with count 4 and top 1000 the amounts are 1400, 1300, 1200 and
        // 1100, so prefix0 ranks first.
        double top = 1000;
        for (User u : server.users()) top = Math.max(top, u.total + 1000);
        List<User> winners = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            User u = server.addUser(prefix + i);
            // Every winner of one call shares the batch id of the prefix plus batch, which
            // totalWinnersListsOneGameWithItsCount opens as lead_gamebatch.
            server.recordWin(u, prefix + "batch", top + 100 * (count - i));
            winners.add(u);
        }
        return winners;
    }

    private LeaderBoard openBoard(String me) {
        TestSupport.signInWithProfile(server.addUser(me).token);
        return TestSupport.open(LeaderBoard.class, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        // The list may not be inflated yet when the screen opens, so this waits for the view
        // before unwrapping its RecyclerView.
        TestSupport.await(() -> activity.findViewById(id) != null);
        return ((SwipeRefreshRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    /** The name shown in the list's row at the position, once the row is laid out. */
    private static String nameAt(RecyclerView list, int position, int nameId) {
        // A RecyclerView only has view holders for laid-out rows, so the row is scrolled into view
        // first and findViewHolderForAdapterPosition is polled until it stops returning null.
        list.scrollToPosition(position);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(nameId);
        return name.getText().toString();
    }


    @Test
    public void todayShowsServerWinnersInOrderAndOpensOtherWinnersProfiles() {
        List<User> winners = winnersToday("lead_today", 4);
        TestSupport.signInWithProfile(winners.get(0).token);
        LeaderBoard board = TestSupport.open(LeaderBoard.class, null);

        TestSupport.await(() -> text(board, R.id.first_winner_name).equals("lead_today0"));
        assertEquals("lead_today1", text(board, R.id.second_winner_name));
        assertEquals("lead_today2", text(board, R.id.third_winner_name));
        RecyclerView list = list(board, R.id.rv_current_winners);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 3);
        // The fourth winner sits at list position 3, so the list's positions count from the first
        // winner rather than starting after the podium.
        assertEquals("lead_today3", nameAt(list, 3, R.id.winner_name));

        TestSupport.click(board.findViewById(R.id.first_badge_img));     // the user's own badge
        // Tapping the signed-in user's own badge must start no activity.
        assertNull(shadowOf(board).getNextStartedActivity());
        TestSupport.click(board.findViewById(R.id.second_bdg_img));
        Intent profile = TestSupport.awaitStarted(board);
        assertEquals(FriendsProfile.class.getName(), profile.getComponent().getClassName());
        // The profile is chosen by id through the user_id extra.
        assertEquals(winners.get(1).id, profile.getStringExtra("user_id"));
    }

    @Test
    public void scrollingAppendsTheNextPage() {
        winnersToday("lead_page", 12);
        LeaderBoard board = openBoard("lead_page_me");
        RecyclerView list = list(board, R.id.rv_current_winners);
        // Twelve winners but ten rows: the first page holds ten, and scrolling past its end loads
        // the rest, after which position 11 must be the twelfth winner, lead_page11.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 10);

        list.scrollBy(0, 5000);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 10);
        assertEquals("lead_page11", nameAt(list, 11, R.id.winner_name));
    }

    @Test
    public void cachedPageIsShownBeforeTheServerAnswers() {
        winnersToday("lead_fresh", 3);
        // Page 0 of the today list is stored under this key before the screen opens, with four
        // cached winners that differ from the three fresh ones on the server.
        Paper.book().write("play_winner_today_0", "{\"status\":true,\"winners\":["
                + cached("lead_cached0") + "," + cached("lead_cached1") + ","
                + cached("lead_cached2") + "," + cached("lead_cached3") + "]}");
        TestSupport.signInWithProfile(server.addUser("lead_cache_me").token);
        LeaderBoard board;
        synchronized (server) {     // the server answers nothing while its lock is held
            board = TestSupport.open(LeaderBoard.class, null);
            assertEquals("lead_cached0", text(board, R.id.first_winner_name));
            assertEquals("lead_cached3", nameAt(list(board, R.id.rv_current_winners), 3, R.id.winner_name));
        }
        // Once the lock is released, the server's page replaces the cached one on the podium.
        TestSupport.await(() -> text(board, R.id.first_winner_name).equals("lead_fresh0"));
    }

    private static String cached(String name) {
        // Builds one winners entry whose id and username are both the given name, with an empty
        // profile and money values of 1.
        return "{\"user\":{\"_id\":\"" + name + "\",\"username\":\"" + name + "\",\"profile\":{},"
                + "\"money\":{\"total\":1,\"outstanding\":1}},\"winner\":{\"money\":1}}";
    }

    @Test
    public void allTimeTabRanksByTotalMoney() {
        List<User> today = winnersToday("lead_all", 3);
        User veteran = server.addUser("lead_all_veteran");
        veteran.total = today.get(0).total * 10;     // won long ago, nothing today
        LeaderBoard board = openBoard("lead_all_me");
        TestSupport.await(() -> text(board, R.id.first_winner_name).equals("lead_all0"));

        ((TabLayout) board.findViewById(R.id.tab_host)).getTabAt(1).select();
        // Tab 1 ranks by total money, so the veteran with ten times the top total leads and
        // today's top winner drops to second, both on the podium and at list position 1.
        TestSupport.await(() -> text(board, R.id.first_winner_name).equals("lead_all_veteran"));
        assertEquals("lead_all0", text(board, R.id.second_winner_name));
        assertEquals("lead_all0", nameAt(list(board, R.id.rv_life_time), 1, R.id.winner_name));
    }

    @Test
    public void allTimeTabWithFewerThanThreeWinnersKeepsThePodium() {
        winnersToday("lead_few", 3);
        Paper.book().write("play_winner_alltime_0", "{\"status\":true,\"winners\":["
                + cached("lead_few_cached0") + "," + cached("lead_few_cached1") + "]}");
        // A stored all-time page of only two winners is the only page that can answer when tab 1
        // is selected under the lock.
        LeaderBoard board = openBoard("lead_few_me");
        TestSupport.await(() -> text(board, R.id.first_winner_name).equals("lead_few0"));

        synchronized (server) {     // only the stored two-winner page answers
            ((TabLayout) board.findViewById(R.id.tab_host)).getTabAt(1).select();
        }
        // The podium still shows today's first winner: a page with fewer than three winners leaves
        // the podium texts as they were.
        assertEquals("lead_few0", text(board, R.id.first_winner_name));
    }

    @Test
    public void totalWinnersListsOneGameWithItsCount() {
        winnersToday("lead_game", 3);
        // A win of 5 in another batch must not count toward lead_gamebatch, whose header must read
        // Winners (3).
        server.recordWin(server.addUser("lead_game_other"), "lead_other_batch", 5);
        TestSupport.signInWithProfile(server.addUser("lead_game_me").token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TotalWinners.class)
                .putExtra("batch_id", "lead_gamebatch");
        TotalWinners screen = TestSupport.open(TotalWinners.class, intent);

        TestSupport.await(() -> text(screen, R.id.header_title).equals("Winners (3)"));
        RecyclerView grid = list(screen, R.id.rv_total_winners);
        TestSupport.await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("lead_game2", nameAt(grid, 2, R.id.total_winners_name));
    }

    @Test
    public void extraLivesShowsAndSharesTheReferralCode() {
        User me = server.addUser("lead_lives");
        me.life = 3;
        TestSupport.signInWithProfile(me.token);
        // The share flow is exercised with write-storage permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExtraLives screen = TestSupport.open(ExtraLives.class, null);
        // The referral code shown is the username, and the life count shown is the user's life
        // field, 3.
        TestSupport.await(() -> text(screen, R.id.ref_code).equals("lead_lives"));
        assertEquals("3", text(screen, R.id.life_status));

        TestSupport.click(screen.findViewById(R.id.btn_share_lives));
        Intent share = TestSupport.awaitStarted(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing sends an ACTION_SEND whose text holds the code in single quotes, and also puts
        // the bare code on the clipboard.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'lead_lives'"));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("lead_lives", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
