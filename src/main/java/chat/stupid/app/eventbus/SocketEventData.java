package chat.stupid.app.eventbus;

/**
 * A socket event forwarded on the event bus, with the JSON text of its payload.
 */
public class SocketEventData {

    private final SocketEvent event;
    private final String data;

    public SocketEventData(SocketEvent event, String data) {
        this.event = event;
        this.data = data;
    }

    public SocketEvent getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }

    public enum SocketEvent {
        READY_NOW, START_GAME, QUESTION, STOP, END_GAME, STATUS, ERR_GAME
    }
}
