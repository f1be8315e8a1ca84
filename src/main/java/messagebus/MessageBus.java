package messagebus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's message bus: the process-wide default EventBus, so subscribers annotated with
 * org.greenrobot.eventbus.Subscribe receive what is posted here and through EventBus.getDefault().
 */
public final class MessageBus {

    private MessageBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
