package com.meizu.cloud.pushsdk.platform.message;

/**
 * Stand-in for Meizu push SDK's RegisterStatus: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class RegisterStatus {
    private String pushId;

    public String getPushId() {
        return pushId;
    }
}
