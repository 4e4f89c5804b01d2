package chat.stupid.app.gson;

import java.util.List;

/**
 * A page of winners; each entry pairs the user with the money won.
 */
public class WinnerData {

    private List<WinnersBean> winners;

    public List<WinnersBean> getWinners() {
        return winners;
    }

    public void setWinners(List<WinnersBean> winners) {
        this.winners = winners;
    }

    /**
     * One winner: the user's profile and the winning.
     */
    public static class WinnersBean {

        private ProfileData user;
        private WinnerBean winner;

        public ProfileData getUser() {
            return user;
        }

        public void setUser(ProfileData user) {
            this.user = user;
        }

        public WinnerBean getWinner() {
            return winner;
        }

        public void setWinner(WinnerBean winner) {
            this.winner = winner;
        }

        /**
         * Money won.
         */
        public static class WinnerBean {

            private double money;

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
