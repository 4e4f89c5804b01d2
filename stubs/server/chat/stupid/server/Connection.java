// Stand-in for the app's game server: a connection (friend request, friendship or block) between two users.
package chat.stupid.server;

/**
 * A connection from one user to another. Its id is what the app sends back as req_id.
 * A request is pending until accepted; a block is kept as a blocked connection from the blocker.
 */
public class Connection {

    public final String id;
    public String fromId;
    public String toId;
    public boolean connected;
    public boolean blocked;

    Connection(String id, String fromId, String toId) {
        this.id = id;
        this.fromId = fromId;
        this.toId = toId;
    }

    boolean links(String a, String b) {
        return fromId.equals(a) && toId.equals(b) || fromId.equals(b) && toId.equals(a);
    }

    boolean involves(String userId) {
        return fromId.equals(userId) || toId.equals(userId);
    }

    /** The side of the connection that is not the given user. */
    String other(String userId) {
        return fromId.equals(userId) ? toId : fromId;
    }
}
