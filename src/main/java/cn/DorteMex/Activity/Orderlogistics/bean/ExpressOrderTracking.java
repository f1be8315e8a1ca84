package cn.DorteMex.Activity.Orderlogistics.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the order tracking request: the order and its tracking logs (one per stage).
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class ExpressOrderTracking implements Serializable {

    @SerializedName("Order")
    private ExpressOrderInfo order;
    @SerializedName("TrackingLogs")
    private List<ExpressTrackingLog> trackingLogs;

    public ExpressOrderInfo getOrder() {
        return order;
    }

    public void setOrder(ExpressOrderInfo order) {
        this.order = order;
    }

    public List<ExpressTrackingLog> getTrackingLogs() {
        return trackingLogs;
    }

    public void setTrackingLogs(List<ExpressTrackingLog> trackingLogs) {
        this.trackingLogs = trackingLogs;
    }
}
