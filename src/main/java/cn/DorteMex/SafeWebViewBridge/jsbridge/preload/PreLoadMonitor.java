/*
 * Observer that turns the first notification from a Preloader into one onComplete call and then
 * unregisters itself; notifications from other observables are ignored.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import cn.dortemex.baseutility.util.LogUtil;

import java.util.Observable;
import java.util.Observer;

public abstract class PreLoadMonitor implements Observer {

    /**
     * Stays true after firing, so each monitor reports completion once.
     */
    public boolean isNotify = false;

     @Override
     public void update(Observable o, Object arg) {
         if (o instanceof Preloader) {
             if (!isNotify) {
                 isNotify = true;
                 onComplete();
                 o.deleteObserver(this);
                 LogUtil.logWarn("EWSDK: PreLoadMonitor update ");
             }
         }
     }

     public abstract void onComplete();
     public abstract void onFailed(String msg);
}
