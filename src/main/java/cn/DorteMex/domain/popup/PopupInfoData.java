/*
 * A response wrapper extending BaseBean that carries a list of PopupInfoBean entries, a server
 * time string and a list of PushInfoBean entries.
 */
package cn.DorteMex.domain.popup;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopupInfoData extends BaseBean {

    /**
     * When reading, Gson accepts either "PopupInfo" or "popupInfo", and when writing it uses
     * "PopupInfo". The same rule applies to "ServerTime" below.
     */
    @SerializedName(alternate = {"popupInfo"}, value = "PopupInfo")
    private List<PopupInfoBean> popupInfo;

    @SerializedName(alternate = {"serverTime"}, value = "ServerTime")
    private String serverTime;

    private List<PushInfoBean> pushInfo;

    public List<PopupInfoBean> getPopupInfo() {
        return popupInfo;
    }

    public List<PushInfoBean> getPushInfo() {
        return pushInfo;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setPopupInfo(List<PopupInfoBean> popupInfo) {
        this.popupInfo = popupInfo;
    }

    public void setPushInfo(List<PushInfoBean> pushInfo) {
        this.pushInfo = pushInfo;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
