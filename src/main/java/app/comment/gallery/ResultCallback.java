/*
 * Receives one result of type T, such as a loaded comment list.
 */
package app.comment.gallery;

public interface ResultCallback<T> {
    void onResult(T result);
}
