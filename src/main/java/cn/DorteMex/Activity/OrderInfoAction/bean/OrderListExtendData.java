/*
 * Wraps the ExtendInfo array of a response: Gson fills extendInfo with OrderListExtendInfo
 * entries, each pairing an orderListId with its extended services. The list is returned as held,
 * and is null when the key is absent.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListExtendData extends BaseBean {

    @SerializedName("ExtendInfo")
    private List<OrderListExtendInfo> extendInfo;

    public List<OrderListExtendInfo> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(List<OrderListExtendInfo> extendInfo) {
        this.extendInfo = extendInfo;
    }

    @Override
    public String toString() {
        return "OrderListExtendData{" +
                "extendInfo=" + extendInfo +
                '}';
    }
}
