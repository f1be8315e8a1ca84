/*
 * Forwards each Handler message to the explain page's message method.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.os.Handler;
import android.os.Message;

public final class ExplainMessageCallback implements Handler.Callback {
    public final OrderInfoExplain explain;

    public ExplainMessageCallback(OrderInfoExplain explain) {
        this.explain = explain;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        explain.handleExplainMessage(msg);
        // True marks the message consumed, so the Handler's own handleMessage is skipped.
        return true;
    }
}
