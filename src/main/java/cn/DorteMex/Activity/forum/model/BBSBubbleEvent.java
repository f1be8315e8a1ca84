/*
 * Event that carries one message; it has no setter, so the string passed to the constructor is
 * what getMessage returns.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSBubbleEvent implements Serializable {

    private String message;

    public BBSBubbleEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
