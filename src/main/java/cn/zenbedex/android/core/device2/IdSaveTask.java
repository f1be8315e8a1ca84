/*
 * Takes one id string, derives three fields from it with DeviceIdStore.decryptField using indexes
 * 1, 2 and 3, and passes them to the preference, file and external writers in that order.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

class IdSaveTask implements Runnable {
    private String id;
    private Context context;

    IdSaveTask(Context context, String id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public void run() {
        // If any step throws, the later writes are skipped and nothing is reported.
        try {
            DeviceIdStore.saveToPrefs(this.context, DeviceIdStore.decryptField(1, this.id));
            DeviceIdStore.writeToFiles(this.context, DeviceIdStore.decryptField(2, this.id));
            DeviceIdStore.writeExternal(this.context, DeviceIdStore.decryptField(3, this.id));
        } catch (Exception e) {
            // ignored
        }

    }
}
