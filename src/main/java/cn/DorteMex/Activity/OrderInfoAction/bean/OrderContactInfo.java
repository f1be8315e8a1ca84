/*
 * Gson model pairing a title with an OrderContactInfoData block, read from the JSON keys Title and
 * ContactInfo.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;


import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import cn.DorteMex.util.StringUtils;

public class OrderContactInfo extends BaseBean {

    /**
     * Stays null when the reply has no ContactInfo key.
     */
    @SerializedName("ContactInfo")
    private OrderContactInfoData contactInfo;
    @SerializedName("Title")
    private String title;

    public OrderContactInfoData getContactInfo() {
        return contactInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setContactInfo(OrderContactInfoData contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The title is written first through StringUtils.appendValue, then contactInfo through its
        // own toString, or the text null when it is absent.
        StringBuilder sb2 = new StringBuilder("OrderContactInfo{title='");
        StringUtils.appendValue(sb2, this.title, '\'', ", contactInfo=");
        sb2.append(this.contactInfo);
        sb2.append('}');
        return sb2.toString();
    }
}
