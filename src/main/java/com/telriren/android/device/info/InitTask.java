/*
 * Runnable that persists the ID held in a DeviceIdCache twice, first through saveId and then
 * through writeIdFile, both with the same Context.
 */
package com.telriren.android.device.info;

import android.content.Context;

class InitTask implements Runnable {
    public final DeviceIdCache dataStore;
    public final Context context;

    public InitTask(DeviceIdCache cache, Context ctx) {
        this.dataStore = cache;
        this.context = ctx;
    }

    @Override
    public void run() {
        // Any exception is swallowed, so if saveId throws, writeIdFile is skipped and the run ends
        // silently.
        try {
            DeviceIdCache.saveId(this.context, DeviceIdCache.getCachedId(this.dataStore));
            DeviceIdCache.writeIdFile(this.context, DeviceIdCache.getCachedId(this.dataStore));
        } catch (Exception e) {
        }
    }
}
