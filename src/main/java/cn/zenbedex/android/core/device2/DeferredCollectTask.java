/*
 * Runnable that saves the owning collector's device id through DeviceCollector.storeId, letting
 * that write run off the caller's thread.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

/**
 * 用于收集子线程
 */
class DeferredCollectTask implements Runnable {

    final DeviceCollector owner;
    final Context context;

    DeferredCollectTask(DeviceCollector owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * owner.deviceId is read when run() executes, not at construction, and any Exception from
     * storing is swallowed so the task never fails its thread.
     */
    @Override
    public void run() {
        try {
            DeviceCollector.storeId(context, owner.deviceId);
        } catch (Exception e) {
            // ignore
        }
    }
}
