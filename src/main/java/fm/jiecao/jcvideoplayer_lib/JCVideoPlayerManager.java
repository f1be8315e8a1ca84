package fm.jiecao.jcvideoplayer_lib;

/**
 * Static registry of at most two stacked players plus the current window mode, shared
 * process-wide.
 */
public class JCVideoPlayerManager {

    public static final int WINDOW_NORMAL = 10;
    public static final int WINDOW_FULLSCREEN = 11;
    public static final int WINDOW_TINY = 12;

    /**
     * The first floor is the player in its normal place; the second floor, when set, overlays it
     * and takes priority.
     */
    public static JCVideoPlayer firstFloorPlayer;
    public static JCVideoPlayer secondFloorPlayer;

    public static int windowMode = WINDOW_NORMAL;

    /**
     * Shared flag for an interrupted media session; nothing in this class reads or writes it.
     */
    public static boolean mediaInterrupted = false;

    public static void setFirstFloorPlayer(JCVideoPlayer player) {
        firstFloorPlayer = player;
    }

    public static void setSecondFloorPlayer(JCVideoPlayer player) {
        secondFloorPlayer = player;
    }

    public static int getWindowMode() {
        return windowMode;
    }

    public static JCVideoPlayer getFirstFloorPlayer() {
        return firstFloorPlayer;
    }

    public static JCVideoPlayer getSecondFloorPlayer() {
        return secondFloorPlayer;
    }

    /**
     * Checks only the player returned by getCurrentPlayer, so a playing first floor reads as not
     * playing while a second floor exists.
     */
    public static boolean isPlaying() {
        JCVideoPlayer player = getCurrentPlayer();
        // state 2 is playing
        return player != null && player.currentState == 2;
    }

    public static void setWindowMode(int windowMode) {
        JCVideoPlayerManager.windowMode = windowMode;
    }

    /**
     * Returns the second floor if set, else the first, else null.
     */
    public static JCVideoPlayer getCurrentPlayer() {
        JCVideoPlayer player = null;
        if (secondFloorPlayer != null) {
            player = secondFloorPlayer;
        } else if (firstFloorPlayer != null) {
            player = firstFloorPlayer;
        }
        return player;
    }

    /**
     * The names under which the library's own JCVideoPlayer (5.x) sets and reads the two floors.
     */
    public static void setFirstFloor(JCVideoPlayer player) {
        setFirstFloorPlayer(player);
    }

    public static void setSecondFloor(JCVideoPlayer player) {
        setSecondFloorPlayer(player);
    }

    public static JCVideoPlayer getFirstFloor() {
        return firstFloorPlayer;
    }

    public static JCVideoPlayer getSecondFloor() {
        return secondFloorPlayer;
    }

    public static JCVideoPlayer getCurrentJcvd() {
        return getCurrentPlayer();
    }

    /**
     * Completes the second floor before the first so the overlay is torn down ahead of the player
     * beneath it; both references end up null. The library's JCVideoPlayer.releaseAllVideos calls
     * it under this name.
     */
    public static void completeAll() {
        if (secondFloorPlayer != null) {
            secondFloorPlayer.onCompletion();
            secondFloorPlayer = null;
        }
        if (firstFloorPlayer != null) {
            firstFloorPlayer.onCompletion();
            firstFloorPlayer = null;
        }
    }
}
