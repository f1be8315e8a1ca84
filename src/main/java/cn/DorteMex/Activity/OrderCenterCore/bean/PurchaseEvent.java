/*
 * Wraps one flag telling whether an order list is a purchase list; the no-argument constructor
 * leaves it false, and unlike the beans beside it the class is not Serializable.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

public class PurchaseEvent {
    /**
     * 订单是不是采购单
     */
    public boolean isPurchaseOrderList;

    public PurchaseEvent() {
    }

    public boolean isPurchaseOrderList() {
        return isPurchaseOrderList;
    }

    public void setPurchaseOrderList(boolean purchaseOrderList) {
        isPurchaseOrderList = purchaseOrderList;
    }

    public PurchaseEvent(boolean isPurchaseOrderList) {
        this.isPurchaseOrderList = isPurchaseOrderList;
    }

    @Override
    public String toString() {
        return "PurchaseEvent{" +
                "isPurchaseOrderList=" + isPurchaseOrderList +
                '}';
    }
}
