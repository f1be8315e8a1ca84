/*
 * Thin owner of an EltaNoReceiver with no state of its own: building a watcher registers the
 * receiver at once, and callback changes and unregistration pass straight through to it.
 */
package app.eltano;

import android.app.Activity;

import cn.DorteMex.Activity.home.view.BlackVipPresenter;

public class EltaNoWatcher {
    public EltaNoReceiver receiver;

    public EltaNoWatcher(Activity activity, BlackVipPresenter callback) {
        receiver = new EltaNoReceiver(activity, callback);
    }

    public void setCallback(BlackVipPresenter callback) {
        receiver.setCallback(callback);
    }

    public void unregister() {
        receiver.unregister();
    }
}
