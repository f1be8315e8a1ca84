/*
 * Idle handler that runs ZenbeDexOemUtil.retryOnIdle at the first idle of its queue; returning
 * false then removes it.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.os.MessageQueue;

public final class ZenbeDexRetryIdleHandler implements MessageQueue.IdleHandler {
    public final Context context;

    public ZenbeDexRetryIdleHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean queueIdle() {
        ZenbeDexOemUtil.retryOnIdle(context);
        return false;
    }
}
