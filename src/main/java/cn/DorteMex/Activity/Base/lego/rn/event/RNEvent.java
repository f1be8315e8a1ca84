/*
 * Pairs an event name with its payload, which is kept as a JSON string that this class never
 * parses; both values stay mutable through setters.
 */
package cn.DorteMex.Activity.Base.lego.rn.event;

import java.io.Serializable;

public class RNEvent implements Serializable{
    private String eventName;
    private String eventJsonData;

    /**
     * There is no no-argument constructor, so both values must be given when the event is created.
     */
    public RNEvent(String eventName, String eventJsonData) {
        this.eventName = eventName;
        this.eventJsonData = eventJsonData;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventJsonData() {
        return eventJsonData;
    }

    public void setEventJsonData(String eventJsonData) {
        this.eventJsonData = eventJsonData;
    }
}
