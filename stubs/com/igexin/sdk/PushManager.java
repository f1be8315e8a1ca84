package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for Getui push SDK's PushManager: no push service here: registration never succeeds and no message arrives.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    /** Answers null: no client id without the push service. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean setDeviceToken(Context context, String token) {
        return false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
