/*
 * Outcome of a plain result request: a non-blank object, or failure.
 */
package app.net2;

public interface ObjectCallback {
    void onSuccess(Object path);
    
    void onError();
}
