/*
 * Passes each Handler message to the fragment's handleWeakMessage and returns false, so the
 * Handler still runs its own handleMessage afterwards.
 */
package cn.DorteMex.Activity.Orderlogistics.fragment;

import android.os.Handler;
import android.os.Message;

public final class ExpressMessageCallback implements Handler.Callback {
    public final ExpressLogisticsFragment fragment;

    @Override
    public final boolean handleMessage(Message msg) {
        fragment.handleWeakMessage(msg);
        return false;
    }

    public ExpressMessageCallback(ExpressLogisticsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
