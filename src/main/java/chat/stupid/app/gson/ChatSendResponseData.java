/*
 * Wraps the single chat message the server stored after a send: its server id, the sender and
 * receiver ids, a type and data pair for the content, and its creation and update times. There are
 * only getters and setters, and the dates stay strings, so any ordering or formatting is left to
 * whoever reads this object.
 */
package chat.stupid.app.gson;

/**
 * The chat message stored by the server after a send.
 */
public class ChatSendResponseData {

    private ChatBean chat;

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    /**
     * One stored chat message.
     */
    public static class ChatBean {

        private String _id;
        private String from_id;
        private String to_id;
        /**
         * type and data are free strings; nothing here limits type to a fixed set of values.
         */
        private String type;
        private String data;
        private int __v;
        /**
         * Kept as the received text, so comparing two dates needs parsing first unless their
         * format happens to sort as text.
         */
        private String create_date;
        private String update_date;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }
    }
}
