/*
 * Runs a provider's onServiceBound on the pool rather than the binder callback thread, and turns
 * any throwable into a listener callback.
 */
package com.telriren.android.idprovider.impl;

import android.content.ComponentName;
import android.os.IBinder;

class ServiceConnectedTask implements Runnable {
    public final ServiceConnectionAdapter owner;
    public final ComponentName componentName;
    public final IBinder binder;

    public ServiceConnectedTask(ServiceConnectionAdapter owner, ComponentName componentName, IBinder binder) {
        this.owner = owner;
        this.componentName = componentName;
        this.binder = binder;
    }

    @Override
    public void run() {
        try {
            this.owner.provider.onServiceBound(this.componentName, this.binder);
        } catch (Throwable throwable) {
            // A failure is reported only when a listener is set. When onServiceBound throws, its
            // own completion callback is not reached.
            if (this.owner.provider.listener != null) {
                BaseServiceProvider.notifyFailed(this.owner.provider);
            }
        }
    }
}
