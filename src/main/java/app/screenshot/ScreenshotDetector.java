/*
 * Screenshot watcher contract: start begins watching, stop ends it, setListener sets the receiver.
 */
package app.screenshot;

public interface ScreenshotDetector {
    void start();

    void stop();

    void setListener(ScreenshotCallback callback);
}
