/*
 * Turns a string resource or a text into a short or long toast, which one private helper posts to
 * the main thread so that any thread may call it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import chat.stupid.app.App;

/**
 * Toasts from any thread: a string resource id or text. Null text shows nothing.
 */
public class ToastUtil {

    public static void show(int resId) {
        // getString runs on the calling thread; only the toast itself waits for the main looper.
        toast(App.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        toast(App.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    private static void toast(final CharSequence text, final int duration) {
        if (text == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getContext(), text, duration).show());
    }
}
