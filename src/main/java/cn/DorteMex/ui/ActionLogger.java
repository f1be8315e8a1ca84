package cn.DorteMex.ui;

import cn.dortemex.util.Logger;

/**
 * Logs what the user does on a page (a category and the action, e.g. "轮胎视频" / "滚动：小窗播放")
 * to the app log.
 */
public final class ActionLogger {

    private static final ActionLogger INSTANCE = new ActionLogger();

    private ActionLogger() {
    }

    public static ActionLogger getInstance() {
        return INSTANCE;
    }

    public void log(String category, String action) {
        Logger.logInfo(category + ": " + action);
    }
}
