/*
 * Plain list of nearby user positions, each with a record id, the owning user id and a coordinate
 * pair; there are only getters and setters.
 */
package chat.stupid.app.gson;

import java.util.List;

/**
 * Users registered on the map near a point; loc is [lng, lat].
 */
public class NearByUserData {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * One registered user location.
     */
    public static class UsersBean {

        private String _id;
        private String user_id;
        /**
         * Longitude comes first: loc.get(0) is lng and loc.get(1) is lat, so a point at 77.2 E,
         * 28.6 N reads [77.2, 28.6], and swapping them puts the point elsewhere.
         */
        private List<Double> loc;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public List<Double> getLoc() {
            return loc;
        }

        public void setLoc(List<Double> loc) {
            this.loc = loc;
        }
    }
}
