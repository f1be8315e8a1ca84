package com.telriren.android.async;

import com.telriren.android.device.probe.StateCache;
import com.telriren.android.device.network.NetworkReceiver;

class PayloadWorker implements NetworkReceiver.Listener {

    public final DeviceIdLoader owner;

    public PayloadWorker(DeviceIdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() { }

    @Override
    public void onMobileConnected() {
        if (DeviceIdLoader.pending) {
            DeviceIdLoader.pending = false;
            if (DeviceIdLoader.pendingCache(this.owner) != null) {
                byte[] data = DeviceIdLoader.pendingCache(this.owner).getBytes();
                StateCache.getInstance().setState(2);
                DeviceIdLoader.persist(this.owner, data);
            }
        }
    }

    @Override
    public void onDisconnected() { }
}
