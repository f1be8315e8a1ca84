/*
 * Holds the arrival time shown on order confirmation, along with a title, a failure reason and a
 * label code, which Gson fills from either lower- or upper-case keys. The fields are public, so
 * code can bypass the setters.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 确认订单==》到店时间
 */
public class ConfirmArrivalTimeInfo implements Serializable {

    /**
     * 到店时间
     */
    @SerializedName(value = "arrivalTime", alternate = "ArrivalTime")
    public String arrivalTime;

    /**
     * 标题
     */
    @SerializedName(value = "title", alternate = "Title")
    public String title;

    /**
     * 失败原因
     */
    @SerializedName(value = "content", alternate = "Content")
    public String content;

    /**
     * 0：无标签
     * 1：显示为推荐
     * 2：由于您的购买商品，不满足推荐时间选择要求，已为您调整至正常选择模式
     * 3：所有商品不满足要求，推荐时间到点后，将自动失效
     */
    @SerializedName(value = "labelType", alternate = "LabelType")
    public String labelType;

    /**
     * 标签类型名称
     */
    public String labelTypeName;


    /**
     * Only the arrival time goes through TextUtil.nullToEmpty; the other getters return the raw
     * field, which stays null when its key is absent.
     */
    public String getArrivalTime() {
        return TextUtil.nullToEmpty(arrivalTime);
    }

    public String getContent() {
        return content;
    }

    /**
     * The label code is a String, so the values 0 to 3 listed on the field arrive as text and must
     * be compared as strings, not ints.
     */
    public String getLabelType() {
        return labelType;
    }

    /**
     * labelTypeName has no SerializedName, so Gson reads it only from a key spelled exactly
     * labelTypeName, with no capitalized alternate.
     */
    public String getLabelTypeName() {
        return labelTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLabelTypeName(String labelTypeName) {
        this.labelTypeName = labelTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ConfirmArrivalTimeInfo{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", labelType=" + labelType +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", labelTypeName='" + labelTypeName + '\'' +
                '}';
    }
}
