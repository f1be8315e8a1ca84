/*
 * Pairs a weakly held owner with its listener, so registration does not keep the owner alive; a
 * null getObserver result marks the entry as stale.
 */
package com.dortemex.rn.bridge;

import java.lang.ref.WeakReference;

/**
 * 记录消息观察者对象
 */
public class JSMessageObserver {

    private WeakReference<Object> mObserver;
    private JSMessageListener      mListener;

    public JSMessageObserver(Object mObserverOwner, JSMessageListener listener) {
        this.mObserver = new WeakReference<>(mObserverOwner);
        this.mListener = listener;
    }

    public void executeCallback(Object message) {
        if (mListener != null) {
            mListener.handleMessage(message);
        }
    }

    public Object getObserver() {
        return mObserver.get();
    }
}
