/*
 * MediaScreenshotDetector calls onScreenshot on the main thread with the image path.
 */
package app.screenshot;

public interface ScreenshotCallback {
    void onScreenshot(String path);
}
