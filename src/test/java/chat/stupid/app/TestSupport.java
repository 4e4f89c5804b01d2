package chat.stupid.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.paperdb.Paper;

import unnamed.SessionStore;

/** Waits for the app's network answers, which reach the main looper from other threads. */
public final class TestSupport {

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one starts, once it has asked for one. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the app asked for, as the system would. */
    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Forgets what an earlier test stored: Paper keeps its books across Robolectric's apps. */
    public static void resetStorage() {
        Paper.book().destroy();
        SessionStore.clear();
    }

    /** Signs in as the given token, as a finished login leaves the app. */
    public static void signIn(String token) {
        SessionStore.saveToken(token);
    }
}
