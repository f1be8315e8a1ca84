/*
 * ListItem describing one product line inside a shipment: order, comment and list ids, product id,
 * image, quantity, type and a filter flag. praseFromJson fills every field except OrderID from
 * JSON, so OrderID stays 0 unless setOrderID is called. A blank instance serves as the element
 * template when OrderExpressTDelivery reads its "Products" array.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class OrderExpressTProducts implements ListItem {
    /**
     * Ints start at 0 and the flag at false until praseFromJson or a setter assigns them.
     */
    private int OrderID;
    private int CommentId;
    private int OrderListId;
    private String ProductID;
    private String ProductImage;
    private int ProductNumber;
    private int ProductType;
    private boolean IsNeedFilter;


    public int getCommentId() {
        return CommentId;
    }

    public int getOrderID() {
        return OrderID;
    }

    public int getOrderListId() {
        return OrderListId;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public int getProductNumber() {
        return ProductNumber;
    }

    public int getProductType() {
        return ProductType;
    }

    /**
     * Boolean getter for IsNeedFilter. Its name drops the field's "Is" prefix, and its matching
     * setter is setNeedFilter.
     */
    public boolean isNeedFilter() {
        return IsNeedFilter;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        // Each key is read with the same spelling as its field, for example "OrderListId" into
        // OrderListId.
        this.setCommentId(json.getInt("CommentId"));
        this.setOrderListId(json.getInt("OrderListId"));
        this.setProductID(json.getString("ProductID"));
        this.setProductImage(json.getString("ProductImage"));
        this.setProductNumber(json.getInt("ProductNumber"));
        this.setCommentId(json.getInt("CommentId"));
        this.setProductType(json.getInt("ProductType"));
        this.setNeedFilter(json.getBoolean("IsNeedFilter"));

    }

    public void setCommentId(int commentId) {
        this.CommentId = commentId;
    }

    public void setNeedFilter(boolean needFilter) {
        IsNeedFilter = needFilter;
    }

    /**
     * Not called by praseFromJson; within this class it is the only way OrderID gets a non-zero
     * value.
     */
    public void setOrderID(int OrderID) {
        this.OrderID = OrderID;
    }

    public void setOrderListId(int orderListId) {
        this.OrderListId = orderListId;
    }

    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    public void setProductImage(String productImage) {
        this.ProductImage = productImage;
    }

    public void setProductNumber(int productNumber) {
        this.ProductNumber = productNumber;
    }

    public void setProductType(int productType) {
        this.ProductType = productType;
    }


    @Override
    public OrderExpressTProducts newObject() {
        return new OrderExpressTProducts();
    }
}
