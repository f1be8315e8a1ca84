package cn.DorteMex.bridge.preload;

import java.util.Observable;
import java.util.Observer;

/**
 * 监听Preloader的完成通知
 */
public abstract class PreLoadMonitor implements Observer {

    public boolean isNotify = false;

    @Override
    public void update(Observable o, Object arg) {
        // Only a Preloader notification triggers the callback, and only the first one.
        if (o instanceof Preloader) {
            if (!isNotify) {
                isNotify = true;
                onComplete("",false);
                // Unregisters after the first callback so later notifications are ignored.
                o.deleteObserver(this);
            }
        }
    }

    /**
     * 完成回调
     */
    public abstract void onComplete(String url, boolean isPreload);

    /**
     * Completes without a url and not as a preload, as update does.
     */
    public void onComplete() {
        onComplete("", false);
    }

    /**
     * 失败回调
     *
     * @param url
     */
    public abstract void onFailed(String url);

    /**
     * 加载方式变化回调
     */
    public abstract void onLoadTypeChange(String loadType);

}
