/*
 * Single-method callback that carries one boolean result, named isValid.
 */
package app.location2;

public interface LocationStatusListener {
    void locationOK(boolean isValid);
}
