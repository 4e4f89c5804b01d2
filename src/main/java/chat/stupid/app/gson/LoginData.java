package chat.stupid.app.gson;

/**
 * Session token returned by the sign-in call.
 */
public class LoginData {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
