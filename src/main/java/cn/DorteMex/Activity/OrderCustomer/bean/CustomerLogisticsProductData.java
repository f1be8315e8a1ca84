package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A product of an after-sale return that is sent back by express: the product line, the amount
 * paid and the number returned. finished marks products whose logistics are already filled in;
 * check is the user's selection on the logistics page and is not read from JSON.
 */
public class CustomerLogisticsProductData implements Serializable {

    @SerializedName("ReturnProductId")
    private int returnProductId;
    @SerializedName("OrderListId")
    private String orderListId;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductImage")
    private String productImage;
    @SerializedName("PayPrice")
    private double payPrice;
    @SerializedName("Num")
    private int num;
    @SerializedName("IsFinished")
    private boolean finished;
    private boolean check;

    public int getReturnProductId() {
        return returnProductId;
    }

    public void setReturnProductId(int returnProductId) {
        this.returnProductId = returnProductId;
    }

    public String getOrderListId() {
        return orderListId;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
