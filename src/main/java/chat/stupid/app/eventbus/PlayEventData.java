package chat.stupid.app.eventbus;

/**
 * A game-clock step posted by GamePlayService, with a note as data.
 */
public class PlayEventData {

    private final PlayEvent event;
    private final String data;

    public PlayEventData(PlayEvent event, String data) {
        this.event = event;
        this.data = data;
    }

    public PlayEvent getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }

    public enum PlayEvent {
        QUESTION_CHANGE, SHOW_PROCESS, SUBMIT_ANSWER, STATUS, CLOCK_TICK, GENERAL_CLOCK_TICK, MAKE_ZERO
    }
}
