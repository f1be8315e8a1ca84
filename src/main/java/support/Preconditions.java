/*
 * Null check that throws NullPointerException with the given message, or returns the argument for
 * inline use. The constructor always throws.
 */
package support;

public final class Preconditions {

    public Preconditions() {
        throw new AssertionError("No instances.");
    }

    public static <T> T requireNonNull(T obj, String msg) {
        if (obj == null) throw new NullPointerException(msg);
        return obj;
    }
}
