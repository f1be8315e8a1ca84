/*
 * Wraps a Handler's callback so the original callback sees each message first. Messages it does
 * not consume go to the handler's own handleMessage, and exceptions from either are caught.
 */
package hook;

import android.os.Handler;
import android.os.Message;

public class HandlerCallbackWrapper implements Handler.Callback {

    public final Handler.Callback delegate;
    public final Handler handler;

    public HandlerCallbackWrapper(Handler.Callback delegate, Handler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // When there is no delegate, or it returns false, the message falls through to
            // handler.handleMessage.
            if (delegate != null && delegate.handleMessage(msg)) {
                // 原回调已处理该消息
            } else {
                handler.handleMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
        }
        // Returning true tells Handler.dispatchMessage the message is handled, so the handler does
        // not run handleMessage a second time.
        return true;
    }
}
