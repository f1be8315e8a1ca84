/*
 * Receives a non-blank raw result object, or error() when it is blank.
 */
package api.base;

public interface ResultCallback {
    void onResult(Object result);
    void error();
}
