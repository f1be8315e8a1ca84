package fm.jiecao.jcvideoplayer_lib;

/**
 * Callback for playback progress and errors raised by the player.
 */
public interface JCPlayerStateListener {

    void onProgress(int progress, int secProgress, int currentTime);

    void onError(int what, String msg);
}
