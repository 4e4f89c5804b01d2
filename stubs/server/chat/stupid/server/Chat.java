// Stand-in for the app's game server: one chat message the server has stored.
package chat.stupid.server;

/**
 * A chat message sent through POST chat/send. status is 1 sent, 2 delivered, 3 read.
 */
public class Chat {

    public static final int SENT = 1;
    public static final int DELIVERED = 2;
    public static final int READ = 3;

    public final String id;
    public final String fromId;
    public final String toId;
    /** "text" or "gif". */
    public final String type;
    public final String data;
    public final long created;
    public long updated;
    public int status = SENT;

    Chat(String id, String fromId, String toId, String type, String data, long created) {
        this.id = id;
        this.fromId = fromId;
        this.toId = toId;
        this.type = type;
        this.data = data;
        this.created = created;
        this.updated = created;
    }

    void raise(int newStatus, long now) {
        if (newStatus > status) {
            status = newStatus;
            updated = now;
        }
    }
}
