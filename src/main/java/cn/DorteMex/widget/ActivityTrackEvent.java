package cn.DorteMex.widget;

/**
 * One tracking event of the activity popup: the activity, the action as a key/value pair and the
 * page, car and order it happened for.
 */
public class ActivityTrackEvent {
    public String eventName;
    public String activityId;
    public String activityType;
    public String attrKey;
    public String attrValue;
    public String pid;
    public String pageUrl;
    public String vehicleId;
    public String tid;
    public String orderId;
    public String orderType;
    public String extraId;
    public String extra1;
    public String extra2;
    public String extra3;

    public String getEventName() {
        return eventName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAttrKey() {
        return attrKey;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getPid() {
        return pid;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getTid() {
        return tid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }
}
