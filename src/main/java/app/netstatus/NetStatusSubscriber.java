/*
 * Event-bus subscriber that receives sticky TypedLabel events on the main thread. For each
 * non-null label whose isBasicType() is true, it calls the callback with STATUS_CONNECTED. The
 * constructor registers it through ObjectRegistrar, and unregister() removes it from
 * EventDispatcher's default instance.
 */
package app.netstatus;

import app.model.TypedLabel;

import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.util.ObjectRegistrar;

import events.EventDispatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetStatusSubscriber {
    public NetStatusHolder.StatusCallback callback;

    public NetStatusSubscriber(NetStatusHolder.StatusCallback callback) {
        this.callback = callback;
        ObjectRegistrar.registerIfAbsent(this);
    }

    public void unregister() {
        EventDispatcher.getDefault().unregister(this);
    }

    /**
     * 监听网络状态改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel label) {
        if (label == null || !label.isBasicType()) {
            return;
        }
        if (null != callback) {
            callback.onStatus(NetStatusHolder.STATUS_CONNECTED);
        }
    }
}
