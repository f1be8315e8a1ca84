package cn.DorteMex.util;

import android.content.Context;
import android.os.MessageQueue;

/**
 * Calls DeviceFingerprint.initFingerprintOnIdle once, at the first idle of the queue it is added to.
 */
public final class EventTracker implements MessageQueue.IdleHandler {
    public final Context context;

    public EventTracker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean queueIdle() {
        DeviceFingerprint.initFingerprintOnIdle(context);
        return false;
    }
}
