package cn.DorteMex.widget;

/**
 * 弹层埋点事件：活动ID、事件名与一个属性键值，由 LottieImageDialog.Builder.trackEvent 上报。
 */
public class DTEvent {
    private String activityId;
    private String eventName;
    private String propertyKey;
    private String propertyValue;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
