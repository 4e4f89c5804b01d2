/*
 * Plain holder for a list of connections, each with its own id and the two user ids it links; the
 * getters and setters carry no logic, and BlockedUserData reuses this same shape by extending it.
 */
package chat.stupid.app.gson;

import java.util.List;

/**
 * A page of connections; _id is the connection id sent back as req_id.
 */
public class AllFriendsData {

    private List<FriendsBean> friends;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    /**
     * One connection between two users.
     */
    public static class FriendsBean {

        private String _id;
        /**
         * The user ids at the two ends of the connection; any of these strings is null when it was
         * never set.
         */
        private String to_id;
        private String from_id;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getTo_id() {
            return to_id;
        }

        public void setTo_id(String to_id) {
            this.to_id = to_id;
        }

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }
    }
}
