package chat.stupid.app.eventbus;

/**
 * An app event on the event bus (Paytm number or friends changed), with optional data.
 */
public class GeneralEventData {

    private final GeneralEvent event;
    private final String data;

    public GeneralEventData(GeneralEvent event, String data) {
        this.event = event;
        this.data = data;
    }

    public GeneralEvent getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }

    public enum GeneralEvent {
        PAYTM_UPDATE, FRIENDS_UPDATE
    }
}
