/*
 * Describes one shop service line of an order. Gson binds each field from one fixed capitalised
 * key with no alternates, so a lower-case key such as "price" is not picked up. Each field has a
 * plain getter and setter, and ExtInfo holds a nested NewChePinExtInfo object read from the
 * ExtInfo key. The class is Serializable, so the whole object can be passed wherever Java
 * serialization is used, and toString prints every field.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 门店服务详情
 */
public class OrderProductServices implements Serializable {

    /**
     * MarketingPrice
     */
    @SerializedName("MarketingPrice")
    private String MarketingPrice;

    /**
     * 价格
     */
    @SerializedName("Price")
    public String Price;

    /**
     * 产品编号
     */
    @SerializedName("Pid")
    private String Pid;

    /**
     * 图片
     */
    @SerializedName("ImageUrl")
    private String ImageUrl;

    /**
     * 名称
     */
    @SerializedName("Name")
    private String Name;


    /**
     * 数量
     */
    @SerializedName("Num")
    private int Num;

    /**
     * 备注
     */
    @SerializedName("Remark")
    private String Remark;

    /**
     * 规格大小
     */
    @SerializedName("Size")
    private String size;

    /**
     * 附加字段
     */
    @SerializedName("ExtInfo")
    private NewChePinExtInfo ExtInfo;

    /**
     * whetherShowQuestionMark is bound from WhetherShowQuestionMark and stays false when that key
     * is absent. Its field is declared below these accessors, which Java allows.
     */
    public boolean isWhetherShowQuestionMark() {
        return whetherShowQuestionMark;
    }

    public void setWhetherShowQuestionMark(boolean whetherShowQuestionMark) {
        this.whetherShowQuestionMark = whetherShowQuestionMark;
    }

    //是否展示问号
    @SerializedName("WhetherShowQuestionMark")
    private boolean whetherShowQuestionMark;


    /**
     * ActivityId
     */
    @SerializedName("ActivityId")
    private String activityId;


    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Java serialization of this object also writes ExtInfo, so a non-null ExtInfo whose class
     * does not implement Serializable makes writeObject throw NotSerializableException.
     */
    public NewChePinExtInfo getExtInfo() {
        return ExtInfo;
    }

    public void setExtInfo(NewChePinExtInfo extInfo) {
        ExtInfo = extInfo;
    }


    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Price is the only public field, so it can be read or changed directly as well as through
     * these accessors.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // ExtInfo is appended through its own toString, or as null when it is unset.
        return "OrderProductServices{" +
                "Price='" + Price + '\'' +
                ", MarketingPrice='" + MarketingPrice + '\'' +
                ", Pid='" + Pid + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", Name='" + Name + '\'' +
                ", Num=" + Num +
                ", Remark='" + Remark + '\'' +
                ", size='" + size + '\'' +
                ", activityId='" + activityId + '\'' +
                ", whetherShowQuestionMark='" + whetherShowQuestionMark + '\'' +
                ", ExtInfo=" + ExtInfo +
                '}';
    }
}
