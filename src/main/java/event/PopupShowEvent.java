package event;

/**
 * Posted on the event bus when a marketing popup is about to show.
 */
public class PopupShowEvent {
    public static final int SHOWING = 1;

    private final int state;

    public PopupShowEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
