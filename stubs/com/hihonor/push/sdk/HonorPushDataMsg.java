package com.hihonor.push.sdk;

/**
 * Stand-in for Honor push SDK's HonorPushDataMsg: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class HonorPushDataMsg {
    private String data;

    public String getData() {
        return data;
    }
}
