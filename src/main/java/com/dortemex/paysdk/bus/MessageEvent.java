package com.dortemex.paysdk.bus;

/**
 * EventBus message of the cashier: an event type (0 closes the open cashier dialogs) and the
 * action it names, e.g. "updateUI".
 */
public class MessageEvent {
    private int eventType;
    private String message;

    public MessageEvent(int eventType, String message) {
        this.eventType = eventType;
        this.message = message;
    }

    public int getEventType() {
        return eventType;
    }

    public String getMessage() {
        return message;
    }
}
