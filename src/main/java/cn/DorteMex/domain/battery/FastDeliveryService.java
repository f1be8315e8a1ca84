/*
 * Describes one delivery service option as Gson maps it from capitalised keys, plus a local
 * selected flag that no annotation binds, and a toString that lists every field. The accessors do
 * no checks, so the two flags are independent: selected can be set true on an entry whose usable
 * is false.
 */
package cn.DorteMex.domain.battery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FastDeliveryService implements Serializable {

    @SerializedName("ServiceId")
    private String serviceId;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("Image")
    private String image;
    /**
     * Stored as a double with no currency or rounding applied here; it reads 0.0 when the Price
     * key is absent.
     */
    @SerializedName("Price")
    private double price;
    @SerializedName("Remark")
    private String remark;
    /**
     * Start and end times are raw strings; no format and no ordering between them is checked here.
     */
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * A missing IsUsable key leaves this false, so an absent value looks the same as an unusable
     * service.
     */
    @SerializedName("IsUsable")
    private boolean usable;//是否可用
    /**
     * Null when the Tags key is absent, while an empty JSON array gives an empty list.
     */
    @SerializedName("Tags")
    private List<FastDeliveryServiceTag> fastDeliveryServiceTagList;//标签icon
    /**
     * Has no SerializedName, so Gson binds it only from a key literally named selected and
     * otherwise leaves it false until setSelected is called; Gson also writes it out under that
     * name.
     */
    private boolean selected;

    public String getDisplayName() {
        return displayName;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<FastDeliveryServiceTag> getFastDeliveryServiceTagList() {
        return fastDeliveryServiceTagList;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFastDeliveryServiceTagList(List<FastDeliveryServiceTag> fastDeliveryServiceTagList) {
        this.fastDeliveryServiceTagList = fastDeliveryServiceTagList;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    @Override
    public String toString() {
        // The tag list prints through its own toString, so that part of the output depends on the
        // tag class and the list implementation; selected is printed first.
        return "FastDeliveryService{" +
                "selected=" + selected +
                ", serviceId='" + serviceId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", image='" + image + '\'' +
                ", price=" + price +
                ", remark='" + remark + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", usable=" + usable +
                ", fastDeliveryServiceTagList=" + fastDeliveryServiceTagList +
                '}';
    }
}
