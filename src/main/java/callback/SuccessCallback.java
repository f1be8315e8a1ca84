/*
 * Single-method callback that hands a result of type T to onSuccess.
 */
package callback;

public interface SuccessCallback<T> {

    void onSuccess(T data);

}
