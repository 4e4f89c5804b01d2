/*
 * Shared reply holder: each endpoint sets only the key it needs, and every other field keeps
 * Java's default of 0, false or null, which cannot be told apart from a real zero or false.
 */
package chat.stupid.app.gson;

/**
 * Generic reply bag; each endpoint fills one of its keys.
 */
public class ExtraData {

    private int count;
    private double money;
    private boolean correct;
    private String paytm;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public String getPaytm() {
        return paytm;
    }

    public void setPaytm(String paytm) {
        this.paytm = paytm;
    }
}
