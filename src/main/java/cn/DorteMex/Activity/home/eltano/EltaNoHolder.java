/*
 * Wraps an EltaNoReceiver, which starts listening for default-car broadcasts once built; the
 * holder forwards listener changes and unregistration to it.
 */
package cn.DorteMex.Activity.home.eltano;

import android.app.Activity;

import cn.DorteMex.Activity.home.view.HomeViewCallback;

public class EltaNoHolder {
    private EltaNoReceiver eltaNo;

    public EltaNoHolder(Activity activity, HomeViewCallback callback) {
        eltaNo = new EltaNoReceiver(activity, callback);
    }

    public void setListener(HomeViewCallback callback) {
        eltaNo.setListener(callback);
    }

    public void unregister() {
        eltaNo.unregisterReceiver();
    }
}
