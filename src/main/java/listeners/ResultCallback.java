package listeners;

/**
 * Gets a string result; "" when there is none.
 */
public interface ResultCallback {

    void onResult(String result);
}
