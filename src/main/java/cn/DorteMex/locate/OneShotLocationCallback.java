package cn.DorteMex.locate;

/**
 * Result of a single location request: true when a location was obtained, false on error.
 */
public interface OneShotLocationCallback {
    void onResult(boolean success);
}
