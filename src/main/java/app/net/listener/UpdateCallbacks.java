/*
 * Holds one static progress helper for update listeners, and its body is empty.
 */
package app.net.listener;

import com.dortemex.android.lib.lanmevo.http.listener.OnUpdateListener;

public final class UpdateCallbacks<T> {

    public static void notifyProgress(OnUpdateListener listener, long total, long current) {
    }
}
