/*
 * Notifies java.util observers that preloading has finished.
 */
package cn.DorteMex.bridge.preload;

import java.util.Observable;

/**
 * 预加载完成后通知观察者
 */
public class Preloader extends Observable {

    public void preloadComplete() {
        // Without setChanged, notifyObservers skips every observer.
        setChanged();
        notifyObservers();
    }
}
