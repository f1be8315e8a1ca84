package com.vivo.push.model;

/**
 * Stand-in for vivo push SDK's UnvarnishedMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
