/*
 * Runnable started by DeviceIdManager.getDeviceId on its own thread; it converts the chosen value
 * once per slot with decryptSegment(1..3) and writes the results to preferences, the files
 * directory and external storage in that order, and any exception silently skips the remaining
 * writes.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

class IdWriteTask implements Runnable {

    private String candidate;
    private Context appContext;

    IdWriteTask(Context appContext, String candidate) {
        this.candidate = candidate;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        try {
            String firstSegment = DeviceIdManager.decryptSegment(1, candidate);
            DeviceIdManager.saveToPrefs(appContext, firstSegment);
            String secondSegment = DeviceIdManager.decryptSegment(2, candidate);
            DeviceIdManager.writeFilesDir(appContext, secondSegment);
            String thirdSegment = DeviceIdManager.decryptSegment(3, candidate);
            DeviceIdManager.writeExternal(appContext, thirdSegment);
        } catch (Exception e) {
        }
    }

}
