package chat.stupid.app.gson;

import java.util.List;

/**
 * End of game: ids of the winners and the money each won.
 */
public class PlayWinnerData {

    private List<String> winners;
    private double money;

    public List<String> getWinners() {
        return winners;
    }

    public void setWinners(List<String> winners) {
        this.winners = winners;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
