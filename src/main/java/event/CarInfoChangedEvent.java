package event;

/**
 * Posted on the event bus after the user picked or changed a car; changed tells whether the car
 * info differs from before.
 */
public class CarInfoChangedEvent {

    private final boolean changed;

    public CarInfoChangedEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
