/*
 * Generic single-method callback that hands one value of type T to doSomething.
 */
package bluetooth;

public interface ValueConsumer<T> {
    void doSomething(T value);
}
