/*
 * Static helpers used across the app: starting the socket service, flags and user fields kept in
 * Paper's default book, text forms of money, counts and server dates, small checks and random
 * numbers, clipboard and media-store access, cache clearing, and intents for rating the app and
 * mailing support. The only state shared here is the Paper book and one Random. buildConnectionId
 * needs a profile already saved through LocalStore. formatDate and toMillis build their formatter
 * from the same pattern, so toMillis reads back exactly what formatDate writes.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import chat.stupid.app.App;
import chat.stupid.app.service.SocketService;

import com.blankj.utilcode.util.NetworkUtils;

import io.paperdb.Paper;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class AppUtils {

    private static final String SUPPORT_EMAIL = "support@quizapp.example";
    /**
     * Shared by every randomInt call.
     */
    private static final Random RANDOM = new Random();

    /**
     * One-time start when Home opens: the game socket runs from here on.
     */
    public static void setup(Activity activity) {
        startSocketService(activity.getApplicationContext());
    }

    public static void startSocketService(Context context) {
        // Starting a service that is already running only delivers another start to it, so repeat
        // calls do not create a second SocketService.
        context.startService(new Intent(context, SocketService.class));
    }

    public static boolean isEnabled() {
        // Reads false until setEnabled has written the flag.
        return Paper.book().read("enabled", false);
    }

    public static void setEnabled(boolean enabled) {
        Paper.book().write("enabled", enabled);
    }

    /**
     * Analytics hooks: there is no analytics service here, so they go to the log.
     */
    public static void trackScreen(String name, String screenClass, String id) {
        Logger.log("screen ", name, " ", screenClass, " ", id);
    }

    public static void logEvent(String event, String value) {
        Logger.log("event ", event, " ", value);
    }

    public static void setUserTag(String key, String value) {
        Logger.log("user tag ", key, " ", value);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyToClipboard(String text) {
        copyToClipboard(App.getContext(), text);
    }

    public static String formatMoney(double amount) {
        // Prefixes a fixed currency symbol to the two-decimal form, e.g. 12.5 becomes the symbol
        // followed by "12.50".
        return "\u20b9" + formatPrice(amount, 2);
    }

    public static String formatPrice(double amount, int decimals) {
        // The precision is built into the pattern, e.g. decimals 2 gives "%.2f" and 3.14159
        // becomes "3.14"; Locale.US keeps the decimal separator a dot on every device.
        return String.format(Locale.US, "%." + decimals + "f", amount);
    }

    public static String formatNumber(long count) {
        // Groups thousands with commas, e.g. 1234567 becomes "1,234,567".
        return NumberFormat.getIntegerInstance(Locale.US).format(count);
    }

    /**
     * The server's ISO-8601 UTC form; toMillis reads it back.
     */
    public static String formatDate(long millis) {
        // Example: 0 becomes "1970-01-01T00:00:00.000Z".
        return dateFormat().format(new Date(millis));
    }

    /**
     * Returns 0 for text that is not in the server's date form.
     */
    public static long toMillis(String date) {
        try {
            return dateFormat().parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static SimpleDateFormat dateFormat() {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe; the 'Z' is a
        // quoted literal, so the zone comes from the next line rather than from the text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Online means seen within the last minute.
     */
    public static boolean isOnline(long lastSeenMillis) {
        // Example: last seen 30 000 ms ago is online, 61 000 ms ago is not; a timestamp in the
        // future gives a negative difference and also counts as online.
        return System.currentTimeMillis() - lastSeenMillis < 60 * 1000;
    }

    /**
     * Uniform in [min, max]; gives min when max is below it.
     */
    public static int randomInt(int min, int max) {
        if (max < min) return min;
        // nextInt's bound excludes its value, hence the +1: min 1 and max 6 give nextInt(6), which
        // is 0 to 5, so 1 to 6.
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static boolean isValidMobile(String mobile) {
        // Exactly ten digits, the first 6 to 9: "9876543210" passes, while "5876543210" and
        // "+919876543210" fail.
        return mobile != null && mobile.matches("^[6-9]\\d{9}$");
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    public static boolean isLocationEnabled() {
        // Reads true until a value is written, unlike the enabled flag.
        return Paper.book().read("location_enabled", true);
    }

    public static void setLocationEnabled(boolean enabled) {
        Paper.book().write("location_enabled", enabled);
    }

    public static void saveUsername(String username) {
        Paper.book().write("username", username);
    }

    /**
     * Of the two ends of a connection, the one that is not the signed-in user.
     */
    public static String buildConnectionId(String toId, String fromId) {
        // Example: signed in as "u1", toId "u1" and fromId "u2" give "u2"; any other toId is
        // returned as is.
        String me = LocalStore.getCurrentUser().get_id();
        return me.equals(toId) ? fromId : toId;
    }

    /**
     * Stores the bitmap in the media store; null when that fails.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        // insertImage gives the new image's content URI as a string, or null when the insert
        // fails.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Drops the cached winner lists and the cache directory; the session and language stay.
     */
    public static void clearCache(Context context) {
        for (String key : Paper.book().getAllKeys()) {
            // Only keys with this prefix go; the other Paper entries stay.
            if (key.startsWith("play_winner_")) {
                Paper.book().delete(key);
            }
        }
        // The cache directory is emptied but not removed itself.
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a plain file or a directory it cannot read, which ends the
        // recursion.
        if (files == null) return;
        for (File file : files) {
            // Children go first, so a directory is already empty when its own delete runs.
            deleteContents(file);
            file.delete();
        }
    }

    public static void rateApp(Context context) {
        String id = context.getPackageName();
        try {
            // The market scheme opens the installed store app for this package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            // No app handles market links, so the store's web page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    public static void openSupport(Context context) {
        sendMail(context, "Support");
    }

    public static void openHelp(Context context) {
        sendMail(context, "Help");
    }

    public static void reportProblem(Context context) {
        sendMail(context, "Report a problem");
    }

    private static void sendMail(Context context, String subject) {
        // SENDTO with a mailto URI lets only mail apps handle the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing is sent when no mail app is installed; the user only sees this toast.
            ToastUtil.show("No mail app found");
        }
    }
}
