/*
 * Callback receiving a detected screenshot's path, either a joined folder path or a media store
 * file path.
 */
package cn.DorteMex.screenshot.observer;

public interface ScreenshotListener {

    void onScreenshot(String path);
}
