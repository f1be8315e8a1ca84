package cn.DorteMex.Activity.Orderlogistics.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The order part of the tracking answer: status, type, estimated time, notice and whether a map is shown.
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class ExpressOrderInfo implements Serializable {

    @SerializedName("EstimatedTime")
    private String estimatedTime;
    @SerializedName("TrackingOrderType")
    private int trackingOrderType;
    @SerializedName("OrderTransStatus")
    private double orderTransStatus;
    @SerializedName("PaintRouter")
    private String paintRouter;
    @SerializedName("Bulletin")
    private String bulletin;
    @SerializedName("ShowMap")
    private boolean showMap;

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public int getTrackingOrderType() {
        return trackingOrderType;
    }

    public void setTrackingOrderType(int trackingOrderType) {
        this.trackingOrderType = trackingOrderType;
    }

    public double getOrderTransStatus() {
        return orderTransStatus;
    }

    public void setOrderTransStatus(double orderTransStatus) {
        this.orderTransStatus = orderTransStatus;
    }

    public String getPaintRouter() {
        return paintRouter;
    }

    public void setPaintRouter(String paintRouter) {
        this.paintRouter = paintRouter;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public boolean isShowMap() {
        return showMap;
    }

    public void setShowMap(boolean showMap) {
        this.showMap = showMap;
    }
}
