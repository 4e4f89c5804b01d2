/*
 * Plain list of the avatars offered to a user, each with an id and an image URL; there is no logic
 * beyond the getters and setters.
 */
package chat.stupid.app.gson;

import java.util.List;

/**
 * Avatars a user can choose from.
 */
public class AvatarData {

    private List<AvatarsBean> avatars;

    public List<AvatarsBean> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<AvatarsBean> avatars) {
        this.avatars = avatars;
    }

    /**
     * One avatar: its id and image URL.
     */
    public static class AvatarsBean {

        /**
         * The id names the avatar and url is the address of its image.
         */
        private String _id;
        private String url;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
