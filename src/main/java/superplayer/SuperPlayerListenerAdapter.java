package superplayer;

import cn.DorteMex.superplay.SuperPlayerDef;

/**
 * The player's state callbacks, for {@link SuperPlayer#setObserver}; every callback does nothing
 * here, so a subclass overrides only the ones it needs.
 */
public abstract class SuperPlayerListenerAdapter {

    /** The player was given a new model and is about to load it. */
    public void onInit() {
    }

    public void onLoading() {
    }

    /** The first frame is shown; fileId is the model's file id or url. */
    public void onPlayStarted(String fileId) {
    }

    public void onPaused() {
    }

    public void onEnd() {
    }

    /** Position and length in seconds. */
    public void onProgress(long current, long duration) {
    }

    public void onPlayTypeChanged(SuperPlayerDef.PlayerType playerType) {
    }

    public void onPlayerTypeQuery(int next) {
    }

    public void onError(int errCode, String msg) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    /** The cover image should be hidden because the video shows. */
    public void onCoverHidden() {
    }
}
