/*
 * Robolectric tests that drive the game screen, the game clock and the socket service against the
 * in-process server from Servers.get(). A typical test builds a game, then play() signs in a user
 * and connects the socket before opening the screen, and the test steps the server (question,
 * close, status, end) and waits after each step for the screen to show it. Waits poll a condition
 * through TestSupport.await; only settle waits a fixed half second of real time. The clock tests
 * register this object on the default EventBus, so onPlay records events while passSeconds moves
 * the main looper's clock.
 */
package chat.stupid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import chat.stupid.app.eventbus.PlayEventData;
import chat.stupid.app.eventbus.PlayEventData.PlayEvent;
import chat.stupid.app.pages.PlayNowSocket;
import chat.stupid.app.pages.TotalWinners;
import chat.stupid.app.service.GamePlayService;
import chat.stupid.app.service.SocketService;
import chat.stupid.server.Game;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class GameTest {

    /**
     * The server object is used by every test here, so each test adds its users under its own
     * name.
     */
    private final GameServer server = Servers.get();
    /**
     * socket and controller are what tearDown closes; a test that closes one itself sets it to
     * null, as the rules test does, so tearDown does not close it twice.
     */
    private ServiceController<SocketService> socket;
    private ActivityController<PlayNowSocket> controller;
    private PlayNowSocket screen;
    /**
     * Filled by onPlay with "EVENT@seconds" entries; firstTick is the uptime of the first recorded
     * entry and generalTicks counts GENERAL_CLOCK_TICK events, which are otherwise not recorded.
     */
    private final List<String> ticks = new ArrayList<>();
    private long firstTick;
    private int generalTicks;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // Lifecycle steps run in their required order: pause, then stop, then destroy.
        if (controller != null) controller.pause().stop().destroy();
        if (socket != null) socket.destroy();
        // Later tests open Home, whose Play tab would open a game about to start: leave none.
        server.newGame(0, 86_400_000);
    }

    /** Signs in a new user with the given lives, connects the socket and opens the game screen. */
    private User play(String name, int lives, Game game) {
        User user = server.addUser(name);
        // Lives are set before sign-in and screen start, and the wait below checks that the
        // screen's life count equals this number.
        user.life = lives;
        TestSupport.signInWithProfile(user.token);
        // The socket is connected and the server has seen the user before the screen opens, so the
        // game sees the user online.
        socket = Robolectric.buildService(SocketService.class).create().startCommand(0, 0);
        TestSupport.await(() -> server.socketUsers().contains(user));
        open(game);
        TestSupport.await(() -> game.online().contains(user.id) && text(R.id.play_life).equals(String.valueOf(lives)));
        // Only once the user is online is the game made ready; the waiting screen then confirms
        // the app took the change.
        server.readyNow();
        TestSupport.await(() -> visible(R.id.waiting_scr));
        return user;
    }

    private void open(Game game) {
        // The game id travels as the batch_id extra; the clock test below passes "none" here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayNowSocket.class)
                .putExtra("batch_id", game.id);
        // setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(PlayNowSocket.class, intent).setup();
        screen = controller.get();
    }

    /** Sends a question and waits until the screen shows it. */
    private void ask(int index, String text) {
        server.sendQuestion(index);
        TestSupport.await(() -> text(R.id.play_question).equals(text));
    }

    /** Taps an answer and waits until the server has it and the app has its reply. */
    private void choose(Game game, String answer) {
        // The count is taken before the tap, so the wait ends when exactly one new answer has
        // reached the server; settle then gives the app time to handle the server's reply.
        int before = game.answers().size();
        tap(answer);
        TestSupport.await(() -> game.answers().size() == before + 1);
        settle();
    }

    /** Taps the shown answer with the given text. */
    private void tap(String answer) {
        // The click goes to the answer_parent view inside the row, not to the row itself.
        row(answer).findViewById(R.id.answer_parent).performClick();
    }

    /** The vote count shown on an answer. */
    private String votes(String answer) {
        return ((TextView) row(answer).findViewById(R.id.votes_count)).getText().toString();
    }

    private View row(String answer) {
        RecyclerView answers = screen.findViewById(R.id.rv_play);
        // The one-element array lets the lambda store the match. The scan covers only rows the
        // list has laid out, and if two rows carry the same text the last one wins.
        View[] found = new View[1];
        TestSupport.await(() -> {
            for (int i = 0; i < answers.getChildCount(); i++) {
                View row = answers.getChildAt(i);
                TextView text = row.findViewById(R.id.play_answer);
                if (text.getText().toString().equals(answer)) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Closes the question and sends its vote counts, then waits until the status shows. */
    private void closeQuestion(int status) {
        // Answers are closed before the vote counts are sent; the wait compares the status text
        // against the string resource passed in, for example R.string.correct_answer.
        server.stopAnswers();
        server.sendStatus();
        TestSupport.await(() -> text(R.id.status_text).equals(screen.getString(status)));
    }

    /** Lets the app take in the server's last reply. */
    private static void settle() {
        // The deadline is wall time, 500,000,000 ns or 0.5 s from now, and does not depend on the
        // looper's clock.
        long until = System.nanoTime() + 500_000_000L;
        TestSupport.await(() -> System.nanoTime() > until);
    }

    /** Runs the main looper through the given seconds of its clock, second by second. */
    private static void passSeconds(int seconds) {
        // Stepping one second at a time lets a tick that schedules the next one run at its own
        // time; for example, passSeconds(11) runs eleven one-second steps.
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void beforeTheGameShowsRulesCountdownAndOnlineCountThenWaitsAndLeaves() {
        server.setRules("en", "Answer within ten seconds");
        Game game = server.newGame(100, 20_000);
        User user = server.addUser("game_rules");
        TestSupport.signInWithProfile(user.token);
        open(game);
        RecyclerView rules = screen.findViewById(R.id.rv_rules);
        TestSupport.await(() -> visible(R.id.rules_parent) && rules.getChildCount() == 1);
        assertEquals("1.  Answer within ten seconds", ((TextView) rules.getChildAt(0).findViewById(R.id.text_game_rule)).getText().toString());
        // The shown countdown must lie in 1..20, since the game starts 20,000 ms after creation.
        int left = Integer.parseInt(text(R.id.rules_time_count));
        assertTrue(left > 0 && left <= 20);

        // After five seconds the online count shows this one user; passing left more seconds then
        // moves beyond the countdown, so the waiting screen replaces the rules.
        passSeconds(5);
        TestSupport.await(() -> text(R.id.online_text).equals("1"));
        passSeconds(left);
        assertTrue(visible(R.id.waiting_scr));
        assertFalse(visible(R.id.rules_parent));

        // Pausing alone takes the user off the game's online list; controller is cleared so
        // tearDown does not pause it again.
        controller.pause();
        TestSupport.await(() -> !game.online().contains(user.id));
        controller.stop().destroy();
        controller = null;
    }

    @Test
    public void screenIsKeptOnAgainAfterReturningToTheGame() {
        TestSupport.signInWithProfile(server.addUser("game_screen_on").token);
        open(server.newGame(100, 20_000));

        // The keep-screen-on flag must be set again after a pause and resume.
        controller.pause().resume();

        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void questionShowsAndRightAnswerIsMarkedRight() {
        Game game = server.newGame(100, 60_000).question("Capital of France?", "Paris", "Rome", "Oslo");
        play("game_right", 0, game);

        ask(0, "Capital of France?");
        choose(game, "Paris");
        assertTrue(game.answers().get(0).correct);
        closeQuestion(R.string.correct_answer);
        // Vote counts appear only after the status is sent: one on the chosen answer, none on the
        // other.
        TestSupport.await(() -> votes("Paris").equals("1"));
        assertEquals("0", votes("Rome"));
    }

    @Test
    public void questionClosesAfterTenSecondsOrOnStop() {
        Game game = server.newGame(100, 60_000)
                .question("Largest ocean?", "Pacific", "Atlantic")
                .question("Smallest ocean?", "Arctic", "Indian");
        play("game_timeup", 0, game);

        ask(0, "Largest ocean?");
        // The timer starts at 10, so 11 seconds pass its end. The late tap gives only the time_up
        // toast and sends nothing, which the empty answer list at the end confirms.
        TestSupport.await(() -> text(R.id.play_timer_count).equals("10"));
        passSeconds(11);
        assertEquals(screen.getString(R.string.times_up), text(R.id.status_text));
        tap("Pacific");
        settle();
        assertEquals(screen.getString(R.string.time_up), ShadowToast.getTextOfLatestToast());

        ask(1, "Smallest ocean?");
        TestSupport.await(() -> visible(R.id.timer_holder));
        // Closed by the server before the timer runs out, the question shows times_up while the
        // timer count is still above zero.
        server.stopAnswers();
        TestSupport.await(() -> text(R.id.status_text).equals(screen.getString(R.string.times_up)));
        assertTrue(Integer.parseInt(text(R.id.play_timer_count)) > 0);
        assertTrue(game.answers().isEmpty());
    }

    @Test
    public void questionComesInTheStoredLanguage() {
        Game game = server.newGame(100, 60_000).question("Capital of India?", "Delhi", "Goa");
        // The Hindi text is stored with the question and "hi" is saved as the language before
        // play, so the question must arrive in Hindi.
        game.questions.get(0).translations.put("hi", "Bharat ki rajdhani?");
        Paper.book().write("lang", "hi");
        play("game_hindi", 0, game);

        ask(0, "Bharat ki rajdhani?");
    }

    @Test
    public void wrongAnswerWithLifeLeftUsesIt() {
        Game game = server.newGame(100, 60_000)
                .question("2 + 2?", "4", "5", "3")
                .question("3 + 3?", "6", "7", "8");
        User user = play("game_life", 2, game);

        ask(0, "2 + 2?");
        // With two lives, a wrong answer lowers the server's count to one; the screen then shows
        // one_life_applied and a life count of 1.
        choose(game, "5");
        TestSupport.await(() -> user.life == 1);
        settle();
        closeQuestion(R.string.one_life_applied);
        assertEquals("1", text(R.id.play_life));
    }

    @Test
    public void wrongAnswerWithoutLivesEliminates() {
        Game game = server.newGame(100, 60_000)
                .question("Red + blue?", "Purple", "Green")
                .question("Red + yellow?", "Orange", "Brown");
        play("game_out", 0, game);

        ask(0, "Red + blue?");
        choose(game, "Green");
        closeQuestion(R.string.incorrect_answer);
        // Elimination opens a dialog; watch_game closes it and keeps the user on the screen to
        // watch.
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.findViewById(R.id.watch_game).performClick();
        assertFalse(quit.isShowing());

        ask(1, "Red + yellow?");
        // An eliminated user's tap gives the eliminated toast and is not sent, so the game keeps
        // only the first answer.
        tap("Orange");
        settle();
        assertEquals(screen.getString(R.string.eliminated), ShadowToast.getTextOfLatestToast());
        server.stopAnswers();
        server.sendStatus();
        TestSupport.await(() -> visible(R.id.disqualified_text));
        assertEquals(1, game.answers().size());
    }

    @Test
    public void rightOnEveryQuestionShowsTheWin() {
        Game game = server.newGame(300, 60_000)
                .question("Sun is a?", "Star", "Planet")
                .question("Moon is a?", "Satellite", "Star");
        User user = play("game_win", 0, game);

        ask(0, "Sun is a?");
        choose(game, "Star");
        closeQuestion(R.string.correct_answer);
        ask(1, "Moon is a?");
        choose(game, "Satellite");
        closeQuestion(R.string.correct_answer);
        // endGame returns the winners' ids, here just this user.
        assertEquals(Arrays.asList(user.id), server.endGame());

        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView prize = ShadowDialog.getLatestDialog().findViewById(R.id.winning_prize);
        // The win dialog first shows a countdown starting at 10.
        TestSupport.await(() -> prize.getText().toString().equals("10"));
        // after the ten-second countdown the prize comes from play/end; while the server (its lock
        // held here) has not answered, the dialog asks to wait
        synchronized (server) {
            passSeconds(10);
            assertEquals(View.VISIBLE, prize.getVisibility());
            assertEquals(screen.getString(R.string.please_wait), prize.getText().toString());
        }
        // Once the lock is released the prize text shows the game's 300 prize, and the server
        // records 300 owed to the user.
        TestSupport.await(() -> prize.getText().toString().equals("\u20b9300.00"));
        assertEquals(300.0, user.outstanding, 0);
    }

    @Test
    public void lostGameOpensTheWinners() {
        Game game = server.newGame(100, 60_000).question("Fish live in?", "Water", "Trees");
        play("game_lose", 0, game);

        ask(0, "Fish live in?");
        choose(game, "Trees");
        server.stopAnswers();
        server.sendStatus();
        TestSupport.await(() -> visible(R.id.disqualified_text));
        server.endGame();
        // After a loss and the game's end, the screen starts TotalWinners for the same game and
        // finishes itself.
        Intent next = TestSupport.awaitStarted(screen);
        assertEquals(TotalWinners.class.getName(), next.getComponent().getClassName());
        assertEquals(game.id, next.getStringExtra("batch_id"));
        assertTrue(screen.isFinishing());
    }

    /** Records the game clock's steps, as "EVENT@seconds from the first step". */
    @Subscribe
    public void onPlay(PlayEventData event) {
        // General ticks are counted before the early return, which keeps both kinds of tick out of
        // the recorded list.
        if (event.getEvent() == PlayEvent.GENERAL_CLOCK_TICK) generalTicks++;
        if (event.getEvent() == PlayEvent.CLOCK_TICK || event.getEvent() == PlayEvent.GENERAL_CLOCK_TICK) return;
        // The first recorded event sets the zero point; seconds use integer division, so an event
        // 11,400 ms later is recorded as 11.
        if (ticks.isEmpty()) firstTick = SystemClock.uptimeMillis();
        ticks.add(event.getEvent() + "@" + (SystemClock.uptimeMillis() - firstTick) / 1000);
    }

    @Test
    public void gameScreenStartsTheGameClock() {
        Application app = RuntimeEnvironment.getApplication();
        // Opening the screen, even for the id "none", must start GamePlayService; the started
        // intent is then used to build the service.
        controller = Robolectric.buildActivity(PlayNowSocket.class,
                new Intent(app, PlayNowSocket.class).putExtra("batch_id", "none")).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GamePlayService.class.getName(), started.getComponent().getClassName());
        assertOneQuestionCycle(Robolectric.buildService(GamePlayService.class, started).create());
    }

    /** Starts the created game clock and checks the steps of its first 31 seconds, then stops it. */
    private void assertOneQuestionCycle(ServiceController<GamePlayService> clock) {
        // Registering here makes onPlay receive events; unregistering in finally keeps a failed
        // assertion from leaving this object subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            clock.startCommand(0, 0);
            passSeconds(31);
            // Over 31 seconds one question cycle runs: change at 0, then 11, 15 and 25, and the
            // next change at 30.
            assertEquals(Arrays.asList("QUESTION_CHANGE@0", "SHOW_PROCESS@11", "SUBMIT_ANSWER@15", "STATUS@25",
                    "QUESTION_CHANGE@30"), ticks);
        } finally {
            clock.destroy();
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aGameClockRestartedAtOnceTicksOnlyOnce() {
        // If the first clock kept running after destroy, its events would add extra entries to the
        // expected list.
        Robolectric.buildService(GamePlayService.class).create().startCommand(0, 0).destroy();
        assertOneQuestionCycle(Robolectric.buildService(GamePlayService.class).create());
    }

    @Test
    public void aGameClockStartedTwiceStopsWhenDestroyed() {
        // Two starts followed by one destroy must leave no clock running: no general tick may
        // arrive in the next three seconds.
        Robolectric.buildService(GamePlayService.class).create().startCommand(0, 0).startCommand(0, 0).destroy();
        EventBus.getDefault().register(this);
        try {
            passSeconds(3);
            assertEquals(0, generalTicks);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void socketServiceIsRestartedAfterDestroy() {
        User user = server.addUser("game_restart");
        // Unlike play(), this signs in without a profile, as only the socket is tested.
        TestSupport.signIn(user.token);
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SocketService> first = Robolectric.buildService(SocketService.class).create().startCommand(0, 0);
        TestSupport.await(() -> server.socketUsers().contains(user));
        settle();
        first.destroy();
        Intent[] restart = new Intent[1];
        // The assignment inside the condition keeps the first started service intent found.
        TestSupport.await(() -> (restart[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(SocketService.class.getName(), restart[0].getComponent().getClassName());
        TestSupport.await(() -> !server.socketUsers().contains(user));

        // The restarted service is kept in socket so tearDown destroys it; the user must be
        // connected again.
        socket = Robolectric.buildService(SocketService.class, restart[0]).create().startCommand(0, 0);
        TestSupport.await(() -> server.socketUsers().contains(user));
    }
}
