package base.app.event;

/**
 * Posted on the EventBus when a car of the user changed (certified, updated or added), so screens
 * showing the car list reload it; refresh tells whether they should.
 */
public class CarRefreshEvent {

    private final boolean refresh;

    public CarRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
