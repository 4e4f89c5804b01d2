/*
 * Plain holder pairing a user's _id with a username, each read and set through its own getter and
 * setter.
 */
package chat.stupid.app.gson;

public class ChatFcmUser {

    private String _id;
    private String username;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
