/*
 * Serializable data holder for one order item, carrying its ids, product display data, comment
 * label list and remark through plain getters and setters.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 订单评价 Item 数据Bean类
 */
public class OrderItemModelBean implements Serializable {

    /**
     * 商品对应的 id
     */
    private int orderDetailId;

    /**
     * 商品对应的订单id
     */
    private int orderID;

    /**
     * 商品对应的评价 标签 list
     */
    private List<CommentLabelBean> productCommentLabelList;

    /**
     * 商品 对应的 备注消息
     */
    private String remark;

    /**
     * sku id
     */
    private String skuId;

    /**
     * 商品 主图
     */
    private String skuImage;

    /**
     * 商品 名称
     */
    private String skuName;


    public int getOrderDetailId() {
        return orderDetailId;
    }

    public int getOrderID() {
        return orderID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this bean;
     * it is null until setProductCommentLabelList is called.
     */
    public List<CommentLabelBean> getProductCommentLabelList() {
        return productCommentLabelList;
    }

    public String getRemark() {
        return remark;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    /**
     * Keeps the caller's list reference. Serializing the bean also serializes this list, so the
     * list and its elements must be serializable or writing throws NotSerializableException.
     */
    public void setProductCommentLabelList(List<CommentLabelBean> productCommentLabelList) {
        this.productCommentLabelList = productCommentLabelList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
