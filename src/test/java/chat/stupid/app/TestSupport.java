package chat.stupid.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import io.paperdb.Paper;

import chat.stupid.app.gson.ProfileData;

import unnamed.ApiEndpoints;
import unnamed.LocalStore;
import unnamed.ResponseCallback;
import unnamed.SessionStore;

/** Waits for the app's network answers, which reach the main looper from other threads. */
public final class TestSupport {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds, for some
     * ten seconds (parkNanos: the sandbox's clock and sleep are Robolectric's, not the wall clock).
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(10_000_000);
        }
    }

    /**
     * Clicks as a user would, then lets a moment pass: a bound click shuts ButterKnife's clicks until
     * the view has run what it posted on the next frame.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The next activity that the given one starts, once it has asked for one. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts a screen as the system would, and keeps it for closeAll. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens open() started, so answers still on the way reach no view later. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /**
     * Forgets what an earlier test stored (Paper keeps its books across Robolectric's apps), and
     * lets frames run only when the clock moves, so endless drawable animations cannot hold idle().
     * A bound click turns clicks off until the next frame: one that ended a test must not leave
     * them off for the next.
     */
    public static void reset() {
        ShadowChoreographer.setPaused(true);
        opened.clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Paper.book().destroy();
        SessionStore.clear();
    }

    /** Signs in as the given token, as a finished login leaves the app. */
    public static void signIn(String token) {
        SessionStore.saveToken(token);
    }

    /** Signs in and keeps the user's profile from the server, as Launcher leaves the app. */
    public static void signInWithProfile(String token) {
        signIn(token);
        boolean[] saved = {false};
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                LocalStore.saveProfile(new Gson().fromJson(response, ProfileData.class));
                saved[0] = true;
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        await(() -> saved[0]);
    }
}
