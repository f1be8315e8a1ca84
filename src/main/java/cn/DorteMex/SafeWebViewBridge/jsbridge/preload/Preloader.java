/*
 * Observable whose one signal is that preloading finished; PreLoadMonitor listens for it.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import java.util.Observable;

public class Preloader extends Observable {
    public void preloadComplete() {
        // java.util.Observable skips notifyObservers unless this changed flag is set.
        setChanged();
        notifyObservers();
    }
}
