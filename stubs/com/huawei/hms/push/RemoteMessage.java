package com.huawei.hms.push;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Huawei HMS SDK's RemoteMessage: no HMS service here: sign-in, push token and messages are not available. A plain value; none is ever delivered.
 */
public class RemoteMessage {
    public static class Notification {
        public int getNotifyId() {
            return 0;
        }
    }

    public String getData() {
        return null;
    }

    public Map<String, String> getDataOfMap() {
        return Collections.emptyMap();
    }

    public Notification getNotification() {
        return null;
    }

    public String getFrom() {
        return null;
    }

    public String getTo() {
        return null;
    }

    public String getMessageId() {
        return null;
    }

    public long getSentTime() {
        return 0;
    }

    public String getMessageType() {
        return null;
    }

    public int getTtl() {
        return 0;
    }

    public String getToken() {
        return null;
    }
}
