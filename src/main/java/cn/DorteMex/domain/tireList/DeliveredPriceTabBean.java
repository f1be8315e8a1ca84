/*
 * Gson fills the tag type, the total price text, a description and the product id from the JSON
 * keys TagType, DeliveredPrice, Description and Pid; every field, including the tag type, is a
 * String.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>
 * 外卖拼团bean
 */
public class DeliveredPriceTabBean implements Serializable {

    /**
     * 标签名称跟标签类型对应 41 拼团低至
     */
    @SerializedName("TagType")
    private String tagType;
    /**
     * 标签合计文案
     */
    @SerializedName("DeliveredPrice")
    private String deliveredPrice;
    @SerializedName("Description")
    private String description;
    /**
     * 商品ID
     */
    @SerializedName("Pid")
    private String pid;

    public String getDeliveredPrice() {
        return deliveredPrice;
    }

    public void setDeliveredPrice(String deliveredPrice) {
        this.deliveredPrice = deliveredPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Since tagType is text, the type 41 named above is matched by string equality, for example
     * "41".equals(getTagType()), which stays false rather than throwing when the tag type is null.
     */
    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

}
