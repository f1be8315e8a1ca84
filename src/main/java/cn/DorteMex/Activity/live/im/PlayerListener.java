/*
 * Callbacks from a player: pause, resume, end, size change, retry code, network status, progress
 * and buffering.
 */
package cn.DorteMex.Activity.live.im;

public interface PlayerListener {
    void onPause();

    void onSizeChanged(int width, int height);

    void onRetry(int code);

    void onNetworkStatus(int status);

    void onResume();

    void onProgress(int duration);

    void onEnd();

    void onBuffering(int bufferStart);
}
