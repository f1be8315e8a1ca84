/*
 * A Gson-mapped, serializable wrapper that pairs the ad details under "AdInfo" with a suggestion
 * string under "Suggest".
 */
package cn.DorteMex.Activity.MessageManage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that it can be stored or passed as a whole. The nested MessageAdInfo and
 * MessageAdShopInfo types implement Serializable as well.
 */
public class MessageAdEntity implements Serializable {

    @SerializedName("AdInfo") private MessageAdInfo adInfo;
    @SerializedName("Suggest") private String suggest;

    public MessageAdInfo getAdInfo() {
        return adInfo;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setAdInfo(MessageAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

}
