package events;

/**
 * Posted on the EventBus once a payment has gone through, so screens showing the order reload;
 * refresh tells them whether to.
 */
public class ReceiveRefreshEvent {

    private final boolean refresh;

    public ReceiveRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
