package kefu.session.event;

/**
 * EventBus event: the customer-service session list changed, so subscribers read the sessions
 * again from KeFuSessionManager. It carries no data.
 */
public class SessionListEvent {
}
