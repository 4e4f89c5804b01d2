package unnamed;

import io.paperdb.Paper;

/**
 * The login token: held in memory for the request headers and the socket, and kept in Paper so the
 * next start restores it.
 */
public class SessionStore {

    static final String TOKEN_KEY = "token";

    private static String token;

    public static String getToken() {
        return token;
    }

    public static String getAccessToken() {
        return token;
    }

    public static void saveToken(String value) {
        token = value;
        if (value == null) {
            Paper.book().delete(TOKEN_KEY);
        } else {
            Paper.book().write(TOKEN_KEY, value);
        }
    }

    public static void clear() {
        token = null;
        Paper.book().delete(TOKEN_KEY);
    }
}
