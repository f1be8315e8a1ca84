/*
 * Contract shared by screenshot sources: a listener is set, then start and stop begin and end
 * delivery to it.
 */
package cn.DorteMex.screenshot.observer;

public interface ScreenshotObserver {

    void startObserving();

    void stopObserving();

    void setListener(ScreenshotListener listener);
}
