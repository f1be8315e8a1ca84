/*
 * Forwards system service-connection callbacks to a BaseServiceProvider; disconnection is ignored.
 */
package com.telriren.android.idprovider.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceConnectionAdapter implements ServiceConnection {
    public final BaseServiceProvider provider;

    public ServiceConnectionAdapter(BaseServiceProvider provider) {
        this.provider = provider;
    }

    /**
     * 连接成功
     *
     * @param componentName 组件名
     * @param iBinder       aidl 接口
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // No work is done on the callback thread. The component and binder are wrapped in a
        // ServiceConnectedTask and queued on the provider's pool, which is created if needed.
        BaseServiceProvider.submitTask(provider, new ServiceConnectedTask(this, componentName, iBinder));
    }

    /**
     * 断开连接
     *
     * @param componentName 组件名
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }


}
