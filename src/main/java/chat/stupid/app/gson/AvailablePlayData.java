/*
 * Pairs the upcoming game with the server's current time, both in ms, so the wait can be measured
 * on the server's own clock: a game time of 1,000,000 against a current_time of 940,000 leaves
 * 60,000 ms, one minute.
 */
package chat.stupid.app.gson;

/**
 * The next game and the server's clock in ms.
 */
public class AvailablePlayData {

    private GameBean game;
    private long current_time;

    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    /**
     * Game id, start time in ms and prize money.
     */
    public static class GameBean {

        private String _id;
        private long time;
        /**
         * Prize money as a whole number, an int, unlike the double amounts in ProfileData.
         */
        private int money;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
