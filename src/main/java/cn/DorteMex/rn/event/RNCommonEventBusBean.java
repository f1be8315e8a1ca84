package cn.DorteMex.rn.event;

/**
 * EventBus event that native code posts for React Native: an event name (such as
 * RNEventBusComponent.NATIVE_CAR_CHANGE_EVENT) and its payload.
 */
public class RNCommonEventBusBean {

    private String eventName;

    private Object data;

    public RNCommonEventBusBean(String eventName, Object data) {
        this.eventName = eventName;
        this.data = data;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
