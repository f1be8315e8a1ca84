package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Stand-in for Xiaomi push SDK's MiPushCommandMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class MiPushCommandMessage {
    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
