/*
 * Holds one product line of a customer return as parsed by Gson, mapping capitalized JSON keys
 * such as CanReturnNum and PayPrice onto fields through @SerializedName. Each line may nest a
 * Products list of CustomerRefundProducts. It also carries two fields with no key mapping, a
 * checked flag and a reduceEase count, which callers read and write through their accessors.
 * toString prints every field, including the nested list.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so instances can be passed whole by Java serialization; the nested
 * CustomerRefundProducts is Serializable as well, so the Products elements can travel with it.
 */
public class CustomerProductsArray implements Serializable {
    @SerializedName("CanReturnNum")
    private int CanReturnNum;
    @SerializedName("Num")
    private int Num;
    @SerializedName("OrderListId")
    private String OrderListId;
    @SerializedName("OrderListNum")
    private int OrderListNum;
    @SerializedName("PayPrice")
    private double PayPrice;
    @SerializedName("Price")
    private double Price;
    @SerializedName("ProductId")
    private String ProductId;
    @SerializedName("ProductImage")
    private String ProductImage;
    @SerializedName("ProductName")
    private String ProductName;
    @SerializedName("ReturnProductId")
    private int ReturnProductId;
    /**
     * Nested lines for this product; it stays null when the JSON has no Products key, so callers
     * must check it before iterating.
     */
    @SerializedName("Products")
    private List<CustomerRefundProducts> Products;

    private boolean isCheck;

    //可以点击加减按钮次数
    private int reduceEase = 1;

    public int getCanReturnNum() {
        return CanReturnNum;
    }

    public int getNum() {
        return Num;
    }

    public String getOrderListId() {
        return OrderListId;
    }

    public int getOrderListNum() {
        return OrderListNum;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public double getPrice() {
        return Price;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getReturnProductId() {
        return ReturnProductId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCanReturnNum(int canReturnNum) {
        CanReturnNum = canReturnNum;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setNum(int num) {
        Num = num;
    }

    public void setOrderListId(String orderListId) {
        OrderListId = orderListId;
    }

    public void setOrderListNum(int orderListNum) {
        OrderListNum = orderListNum;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setReturnProductId(int returnProductId) {
        ReturnProductId = returnProductId;
    }

    public List<CustomerRefundProducts> getProducts() {
        return Products;
    }

    public void setProducts(List<CustomerRefundProducts> products) {
        Products = products;
    }

    public int getReduceEase() {
        return reduceEase;
    }

    public void setReduceEase(int reduceEase) {
        this.reduceEase = reduceEase;
    }

    @Override
    public String toString() {
        // Nested Products are printed through each CustomerRefundProducts.toString, so one line
        // can span the whole nested list.
        return "CustomerProductsArray{" +
                "ReturnProductId=" + ReturnProductId +
                ", OrderListNum=" + OrderListNum +
                ", OrderListId=" + OrderListId +
                ", ProductId='" + ProductId + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", PayPrice=" + PayPrice +
                ", CanReturnNum=" + CanReturnNum +
                ", ProductImage='" + ProductImage + '\'' +
                ", Num=" + Num +
                ", Price=" + Price +
                ", Products=" + Products +
                ", isCheck=" + isCheck +
                ", reduceEase=" + reduceEase +
                '}';
    }
}
