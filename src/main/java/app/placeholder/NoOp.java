/*
 * Holds one static method whose body does nothing when called.
 */
package app.placeholder;

public final class NoOp {

    public static void noOp() {
    }
}
