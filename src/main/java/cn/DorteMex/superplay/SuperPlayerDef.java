package cn.DorteMex.superplay;

/**
 * 播放器的显示模式、播放状态与播放类型
 */
public class SuperPlayerDef {

    /**
     * 显示模式：窗口、全屏、悬浮窗、可拖动悬浮窗
     */
    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT,
        FLOATDRAG
    }

    /**
     * 播放状态
     */
    public enum PlayerState {
        INIT,
        LOADING,
        PLAYING,
        PAUSE,
        END
    }

    /**
     * 播放类型：点播、直播、直播时移
     */
    public enum PlayerType {
        VOD,
        LIVE,
        LIVE_SHIFT
    }
}
