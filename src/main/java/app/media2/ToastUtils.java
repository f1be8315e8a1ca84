/*
 * Process-wide singleton that shows short toasts from the application context, unless a
 * ToastListener is set, in which case every message goes to it instead.
 */
package app.media2;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public ToastListener callback;
    public Context context;
    public static volatile ToastUtils instance;

    public ToastUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; context arguments on later calls are ignored.
     */
    public static synchronized ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils(context);
        }
        return instance;
    }


    public void setCallback(ToastListener callback) {
        this.callback = callback;
    }

    public void showToast(int content) {
        if (callback != null) {
            callback.show(content);
            return;
        }
        if (context == null) return;
        // The int overload of makeText treats content as a string resource id.
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
            return;
        }
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public interface ToastListener {

        void show(int content);

        void onMessage(String content);
    }
}
