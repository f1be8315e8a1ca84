/*
 * Serializable wrapper for a list of cancellation reasons; the list stays null until it is set or
 * filled.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfonCancelReasonData implements Serializable {
    private List<OrderInfoCancelReason>data;

    public List<OrderInfoCancelReason> getData() {
        return data;
    }

    public void setData(List<OrderInfoCancelReason> data) {
        this.data = data;
    }
}
