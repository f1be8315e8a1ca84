package event;

/**
 * Posted on the event bus after a car was added or changed from the quick add-car page, asking
 * car info screens to reload; refresh tells whether they should.
 */
public class CarInfoRefreshEvent {

    private final boolean refresh;

    public CarInfoRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
