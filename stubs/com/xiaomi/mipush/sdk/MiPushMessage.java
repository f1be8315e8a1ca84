package com.xiaomi.mipush.sdk;

import java.util.Map;

/**
 * Stand-in for Xiaomi push SDK's MiPushMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class MiPushMessage {
    private int notifyId;
    private String title;
    private String description;
    private Map<String, String> extra;

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
