/*
 * One object that both receives T items and publishes R items.
 */
package app.reactive;

public interface Processor<T, R> extends RxSubscriber<T>, Publisher<R> {
}
