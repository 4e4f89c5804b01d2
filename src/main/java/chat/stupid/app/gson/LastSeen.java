/*
 * Holds a single long value, last, with a getter and setter.
 */
package chat.stupid.app.gson;

public class LastSeen {

    private long last;

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }
}
