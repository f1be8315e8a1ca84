/*
 * Completion callback: onSuccess without data, or onError with an error string.
 */
package talvibex;

public interface TalviBexCallback {
    void onSuccess();

    void onError(String error);
}
