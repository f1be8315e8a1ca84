package com.vivo.push;

import android.content.Context;
import com.vivo.push.util.VivoPushException;

/**
 * Stand-in for vivo push SDK's PushClient: no push service here: registration never succeeds and no message arrives. isSupport() answers false and every listener gets state 101 (not supported).
 */
public class PushClient {
    /** State given to every listener: the push service is not available here. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() throws VivoPushException {
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public void turnOnPush(IPushActionListener listener) {
        fail(listener);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        fail(listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        fail(listener);
    }

    private static void fail(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }
}
