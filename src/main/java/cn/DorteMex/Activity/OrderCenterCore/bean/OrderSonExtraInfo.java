package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateListData;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the list of operations for a sub-order. It has no SerializedName, so the JSON key must be
 * operateList.
 */
public class OrderSonExtraInfo implements Serializable {

    private List<OrderDetailOperateListData> operateList;

    public List<OrderDetailOperateListData> getOperateList() {
        return operateList;
    }

    public void setOperateList(List<OrderDetailOperateListData> operateList) {
        this.operateList = operateList;
    }
}
