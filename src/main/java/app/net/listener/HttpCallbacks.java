/*
 * Static helpers for HTTP listeners. Only success is forwarded, passing t to onSucceed. Failure
 * and completion do nothing, and changed is ignored.
 */
package app.net.listener;

import com.dortemex.android.lib.lanmevo.http.listener.OnHttpListener;

import okhttp3.Call;

public final class HttpCallbacks<T> {

    public static void notifyFailure(OnHttpListener listener, Call e) {

    }

    public static void notifySuccess(OnHttpListener listener, Object t, boolean changed) {
        listener.onSucceed(t);
    }

    public static void notifyComplete(OnHttpListener listener, Call e) {

    }
}
