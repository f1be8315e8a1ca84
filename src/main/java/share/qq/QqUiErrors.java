/*
 * Builds a UiError from code, message and detail and delivers it to the listener's onError; the
 * listener must not be null.
 */
package share.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class QqUiErrors {
    public static void sendError(int code, String message, String detail, IUiListener listener) {
        listener.onError(new UiError(code, message, detail));
    }
}
