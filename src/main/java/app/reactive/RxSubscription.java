/*
 * Handle a subscriber uses to ask for a count of items or to cancel.
 */
package app.reactive;

public interface RxSubscription {
    void request(long count);
    void cancel();
}
