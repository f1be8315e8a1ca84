/*
 * Gson-mapped after-sale summary for an order: one flag for whether a complaint is allowed, one
 * for whether a return is allowed, and the OrderDetail they apply to. toString prints all three
 * and nests OrderDetail's own toString.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfterSaleCategoryData implements Serializable {
    @SerializedName("CanTouSu")
    private boolean CanTouSu;
    @SerializedName("CanReturn")
    private boolean CanReturn;
    /**
     * The field shares its name with its type OrderDetail; Java reads the name as the type in
     * declarations and as the field in expressions, as in the setter below.
     */
    @SerializedName("OrderDetail")
    private OrderDetail OrderDetail;

    public OrderDetail getOrderDetail() {
        return OrderDetail;
    }

    public boolean isCanReturn() {
        return CanReturn;
    }

    public boolean isCanTouSu() {
        return CanTouSu;
    }

    public void setCanReturn(boolean canReturn) {
        CanReturn = canReturn;
    }

    public void setCanTouSu(boolean canTouSu) {
        CanTouSu = canTouSu;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        OrderDetail = orderDetail;
    }

    @Override
    public String toString() {
        return "AfterSaleCategoryData{" +
                "CanTouSu=" + CanTouSu +
                ", CanReturn=" + CanReturn +
                ", OrderDetail=" + OrderDetail +
                '}';
    }
}
