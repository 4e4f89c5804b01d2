/*
 * Each method is a single read or write on Paper's default book, so the values survive restarts.
 * Reads with no default return null until something has been written.
 */
package unnamed;

import chat.stupid.app.gson.AllFriendsData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.gson.WinnerData;

import com.google.android.gms.maps.model.LatLng;

import io.paperdb.Paper;

import java.util.List;

/**
 * The app's local store in Paper: the signed-in profile, the language, the stored token, and the
 * last friends, winners and location.
 */
public class LocalStore {

    public static ProfileData getCurrentUser() {
        // Null when no profile has been saved.
        return Paper.book().read("profile");
    }

    public static void saveProfile(ProfileData profile) {
        Paper.book().write("profile", profile);
    }

    public static String getLanguage() {
        // Gives "en" until another language is written under "lang".
        return Paper.book().read("lang", "en");
    }

    public static String getStoredToken() {
        // Reads the same key that SessionStore writes, so the saved token is available from disk
        // even before SessionStore's in-memory copy is set.
        return Paper.book().read(SessionStore.TOKEN_KEY);
    }

    public static void cacheFriends(List<AllFriendsData.FriendsBean> friends) {
        Paper.book().write("friends", friends);
    }

    public static List<WinnerData.WinnersBean> getSavedWinners() {
        // Null when no winners have been saved.
        return Paper.book().read("winners");
    }

    public static void saveWinners(List<WinnerData.WinnersBean> winners) {
        Paper.book().write("winners", winners);
    }

    public static LatLng getLastLocation() {
        return Paper.book().read("location");
    }

    public static void saveLocation(LatLng location) {
        Paper.book().write("location", location);
    }
}
