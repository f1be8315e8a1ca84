package fm.jiecao.jcvideoplayer_lib;

/**
 * Callback for playback progress and errors raised by the player. The tree's player fork took one
 * per player (setPlayerStateListener); the served 5.7 player reports only user actions, to one
 * listener for all players, so {@link #attach} feeds those to this callback.
 */
public interface JCPlayerStateListener {

    void onProgress(int progress, int secProgress, int currentTime);

    void onError(int what, String msg);

    /**
     * Start and resume report state 1, pause state 2 and the end of a video state 3, each with the
     * player's duration and position. The served player has no events for the fork's codes 104 to
     * 108 (Wi-Fi prompt, load time), so onError is not called.
     */
    static void attach(final JCVideoPlayer player, final JCPlayerStateListener listener) {
        JCVideoPlayer.setJcUserAction((type, url, screen, objects) -> {
            int state = type == JCUserAction.ON_CLICK_PAUSE ? 2 : type == JCUserAction.ON_AUTO_COMPLETE ? 3
                    : type == JCUserAction.ON_CLICK_START_ICON || type == JCUserAction.ON_CLICK_RESUME ? 1 : 0;
            if (state != 0 && url != null && url.equals(player.url)) {
                listener.onProgress(state, player.getDuration(), player.getCurrentPositionWhenPlaying());
            }
        });
    }
}
