package cn.DorteMex.Activity.Orderlogistics.bean;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * One stage of the order's logistics (a row of the timeline) with the packages sent in it.
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class ExpressTrackingLog implements Serializable {

    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("Description")
    private String description;
    @SerializedName("DeliveryStatus")
    private String deliveryStatus;
    @SerializedName("DeliveryInfos")
    private List<ExpressDeliveryInfo> deliveryInfos;
    /**
     * Set by the page: whether this row shows its delivery part; not part of the answer.
     */
    private boolean isDeliveryShow;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public List<ExpressDeliveryInfo> getDeliveryInfos() {
        return deliveryInfos;
    }

    public void setDeliveryInfos(List<ExpressDeliveryInfo> deliveryInfos) {
        this.deliveryInfos = deliveryInfos;
    }

    public boolean isDeliveryShow() {
        return isDeliveryShow;
    }

    public void setDeliveryShow(boolean deliveryShow) {
        isDeliveryShow = deliveryShow;
    }

    /**
     * @return 深复制 (deep copy through serialization); null if the copy fails.
     */
    public ExpressTrackingLog getOrderExpress() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
            return (ExpressTrackingLog) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
