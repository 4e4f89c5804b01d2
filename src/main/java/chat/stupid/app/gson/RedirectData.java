package chat.stupid.app.gson;

/**
 * Where a push notification leads: the screen and its data (a user id).
 */
public class RedirectData {

    private int screen;
    private String data;

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
