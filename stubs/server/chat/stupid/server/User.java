// Stand-in for the app's game server: one user account as the server keeps it (in memory only).
package chat.stupid.server;

/**
 * A user of the stand-in server. Tests may read and change the public fields directly; every reply
 * of the server is computed from them.
 */
public class User {

    public final String id;
    /** Session token; the app sends it as x-access-token and as the socket query token=. */
    public final String token;
    /** Sign-in code that POST auth/start exchanges for the token. */
    public String code;
    public String username;
    public String email;
    /** Paytm number; "0" means none on file. */
    public String mobile = "0";
    public int age;
    public String gender;
    public String avatar;
    public int life;
    public double total;
    public double outstanding;
    public String fcmToken;
    /** Id of the user whose referral code (username) this user added, or null. */
    public String referredBy;
    /** Location registered on the map, or null when not registered. */
    public Double lat;
    public Double lng;
    /** Time in ms of this user's last request. */
    public long lastSeen;
    /** Device id the app runs on; when set, this user's successful replies go out encrypted for it. */
    public String deviceId;

    User(String id, String token, String code) {
        this.id = id;
        this.token = token;
        this.code = code;
    }

    /** Sign-up is complete once username and email are set. */
    public boolean completed() {
        return username != null && email != null;
    }
}
