/*
 * Idle handler that runs ZenbeDexOemUtil.initOnIdle at the first idle of its queue; returning
 * false then removes it.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.os.MessageQueue;

public final class ZenbeDexInitIdleHandler implements MessageQueue.IdleHandler {
    public final Context context;

    public ZenbeDexInitIdleHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean queueIdle() {
        ZenbeDexOemUtil.initOnIdle(context);
        return false;
    }
}
