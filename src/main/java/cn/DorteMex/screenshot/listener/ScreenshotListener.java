package cn.DorteMex.screenshot.listener;

/**
 * 页面收到新截图时的回调，path 为截图文件路径
 */
public interface ScreenshotListener {

    void notifyScreenshot(String path);
}
