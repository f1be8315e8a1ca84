/*
 * Request parameters for fetching invoice information: a list of order ID strings and a scene type
 * string, stored as given with no check for null or empty values.
 */
package cn.DorteMex.Activity.invoice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 获取发票信息参数
 */

public class InvoiceTypePostData implements Serializable{

    /**
     * 订单ID集合
     */
    private List<String> orderIds;

    /**
     * 场景类型
     */
    private String sceneType;

    public List<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }
}
