package chat.stupid.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.pages.PlayNowSocket;
import chat.stupid.app.service.SocketService;
import chat.stupid.server.GameServer;
import chat.stupid.server.Servers;
import chat.stupid.server.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start example (not a test): the host's part. Starts the stand-in server, starts the app's
 * Launcher under Robolectric, then each activity the app asks for, printing every screen reached
 * and its visible texts. Input: -Dstate=none (no stored token), home (a signed-up user),
 * signup (a user without a profile), update (the server refuses this app version) or game (a game
 * about to start: Home opens it and the server plays it through; the player does not answer).
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        GameServer server = Servers.get();
        TestSupport.reset();
        String state = System.getProperty("state", "none");
        if (state.equals("home") || state.equals("signup")) {
            User user = server.addUser("player_" + System.currentTimeMillis() % 1000);
            if (state.equals("signup")) user.email = null;
            TestSupport.signIn(user.token);
        } else if (state.equals("update")) {
            server.setMinVersion(1000);
        } else if (state.equals("game")) {
            User user = server.addUser("player_" + System.currentTimeMillis() % 1000);
            TestSupport.signInWithProfile(user.token);
            server.newGame(500, 20_000).question("Capital of France?", "Paris", "Rome", "Oslo")
                    .question("2 + 2?", "4", "5", "3");
            Robolectric.buildService(SocketService.class).create().startCommand(0, 0);
            TestSupport.await(() -> server.socketUsers().contains(user));
        }
        Activity screen = Robolectric.buildActivity(Launcher.class).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            Intent next = settle(screen);
            print(screen);
            if (next == null) break;
            screen = TestSupport.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            if (screen instanceof PlayNowSocket) server.runGame(1000);
        }
    }

    /** Runs the main looper for a moment of real time, so network answers arrive. */
    private static Intent settle(Activity screen) {
        Intent[] next = new Intent[1];
        try {
            TestSupport.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        } catch (AssertionError noneAskedFor) {
            return null;
        }
        return next[0];
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (String text : texts) System.out.println("   " + text);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
