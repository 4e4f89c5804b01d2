/*
 * Reports the link between two users: its id, whether they are connected, whether it is blocked,
 * and the two user ids. The two booleans are independent fields, so connected and blocked can both
 * be true at once, and the reader has to decide which one wins.
 */
package chat.stupid.app.gson;

/**
 * The connection between the current user and another user.
 */
public class StatusCheckData {

    private String _id;
    private boolean connected;
    private boolean blocked;
    private String from_id;
    private String to_id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }
}
