/*
 * A MessageQueue idle handler that DeviceFingerprint.init queues. When the queue is idle, it
 * starts the FMAgent SDK with a callback that stores values under 1024 UTF-8 bytes in
 * DeviceFingerprint.fingerprintResult and reports longer ones by length, then it marks
 * DeviceFingerprint.initialized. Unlike the callback in initFingerprint, this one leaves
 * requestCount alone.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.os.MessageQueue;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import java.io.UnsupportedEncodingException;

public final class IdleQueueTask implements MessageQueue.IdleHandler {
    public final Context context;

    public IdleQueueTask(Context context) {
        this.context = context;
    }

    @Override
    public final boolean queueIdle() {
        FMAgent.initWithCallback(this.context, DeviceFingerprint.PROFILE_URL, new FMCallback() {
            @Override
            public void onEvent(String it) {
                try {
                    if (!TextUtils.isEmpty(it)) {
                        if (it.getBytes("utf-8").length >= 1024) {
                            DeviceFingerprint.reportFingerprintValue(it);
                        } else {
                            DeviceFingerprint.fingerprintResult = it;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    DeviceFingerprint.fingerprintResult = "";
                }
            }
        });
        DeviceFingerprint.initialized = true;
        // Returning false removes the handler, so the SDK start runs once per queued task.
        return false;
    }
}
