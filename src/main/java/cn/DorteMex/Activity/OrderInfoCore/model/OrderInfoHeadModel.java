/*
 * Holds the header block of the order-detail screen: status name, background image, latest log
 * line and time, description, two display flags and an optional group-buy object. Instances are
 * filled from JSON through praseFromJson, which reads each field by a key spelled exactly like the
 * field. The getters then serve the values to the UI. newObject supplies an empty instance of the
 * same type, which lets the ListItem machinery create objects to parse into.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderInfoHeadModel implements ListItem {
    private String OrderStatusName;
    private String BgImage;
    private String LogInfo;
    private String LogTime;
    private String Description;
    private boolean IsShowArrow;
    private boolean IsRefunds;
    /**
     * Read from the JSON key "PinTuanOrder", not from a key called "collage".
     */
    private SimpleOrderListCollage collage;

    public String getBgImage() {
        return BgImage;
    }

    public SimpleOrderListCollage getCollage() {
        return collage;
    }

    public String getDescription() {
        return Description;
    }

    public String getLogInfo() {
        return LogInfo;
    }

    public String getLogTime() {
        return LogTime;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public boolean isRefunds() {
        return IsRefunds;
    }

    public boolean isShowArrow() {
        return IsShowArrow;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        // A key that is missing reaches the setters as whatever JsonHelper returns for it. Nothing
        // here puts in a default of its own.
        this.setShowArrow(json.getBoolean("IsShowArrow"));
        this.setRefunds(json.getBoolean("IsRefunds"));
        this.setBgImage(json.getString("BgImage"));
        this.setLogInfo(json.getString("LogInfo"));
        this.setLogTime(json.getString("LogTime"));
        this.setDescription(json.getString("Description"));
        this.setOrderStatusName(json.getString("OrderStatusName"));
        // The nested object is parsed into a fresh SimpleOrderListCollage given as the template,
        // so no earlier collage is reused.
        this.setCollage(json.getObject("PinTuanOrder", new SimpleOrderListCollage()));

    }

    public void setBgImage(String bgImage) {
        BgImage = bgImage;
    }

    public void setCollage(SimpleOrderListCollage collage) {
        this.collage = collage;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setLogInfo(String logInfo) {
        LogInfo = logInfo;
    }

    public void setLogTime(String logTime) {
        LogTime = logTime;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public void setRefunds(boolean refunds) {
        IsRefunds = refunds;
    }

    public void setShowArrow(boolean showArrow) {
        IsShowArrow = showArrow;
    }

    /**
     * Prints every field, including the nested collage through its own toString.
     */
    @Override public String toString() {
        return "OrderInfoHeadModel{" +
                "OrderStatusName='" + OrderStatusName + '\'' +
                ", BgImage='" + BgImage + '\'' +
                ", LogInfo='" + LogInfo + '\'' +
                ", LogTime='" + LogTime + '\'' +
                ", Description='" + Description + '\'' +
                ", IsShowArrow=" + IsShowArrow +
                ", IsRefunds=" + IsRefunds +
                ", collage=" + collage +
                '}';
    }

    /**
     * Returns a new, unfilled instance. It carries none of this object's parsed values.
     */
    @Override public OrderInfoHeadModel newObject() {
        return new OrderInfoHeadModel();
    }
}
