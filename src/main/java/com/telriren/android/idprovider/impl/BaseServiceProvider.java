/*
 * Binds a provider to an Android service and hands the connected binder to the subclass on a
 * worker pool. setExecutor stores the pool and starts binding. bindService builds the subclass
 * intent and a ServiceConnectionAdapter, and the adapter's callback later runs onServiceBound
 * through submitTask.
 */
package com.telriren.android.idprovider.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class BaseServiceProvider extends BaseIdProvider {

    private ThreadPoolExecutor executor = null;
    private ServiceConnection connection;

    public BaseServiceProvider(Context context, ConnectionListener listener) {
        super(context, listener);
    }

    private void notifyListenerFailed() {
        ConnectionListener listener = this.listener;
        if (listener != null) {
            listener.onBindFailed(this);
        }
    }

    /**
     * These static bridges let ServiceConnectedTask and subclasses reach the private notify and
     * submit methods.
     */
    public static void notifyFailed(BaseServiceProvider provider) {
        provider.notifyListenerFailed();
    }

    public static void submitTask(BaseServiceProvider provider, Runnable runnable) {
        provider.submitTask(runnable);
    }

    /**
     * A pool sized to the processor count is created only when none was supplied, for example when
     * null was passed to setExecutor.
     */
    private void submitTask(Runnable runnable) {
        if (this.executor == null) {
            this.executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        }
        this.executor.submit(runnable);
    }

    public ServiceConnection createConnection() {
        return new ServiceConnectionAdapter(this);
    }

    public abstract void onServiceBound(ComponentName name, IBinder service);

    @Override
    public void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
        // 如果没有传入线程池，会自动创建一个
        bindService();
    }

    public abstract Intent createIntent();

    public void bindService() {
        try {
            Intent intent = createIntent();
            connection = createConnection();
            // A false return means the system would not bind, so the listener is told at once.
            // Exceptions while building the intent or binding are dropped without any callback.
            if (!this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                notifyListenerFailed();
            }
        } catch (Throwable e) {
            return;
        }
    }

}
