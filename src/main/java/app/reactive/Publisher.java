/*
 * Source of T items, delivered to whichever subscriber is passed in.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(RxSubscriber<? super T> s);
}
