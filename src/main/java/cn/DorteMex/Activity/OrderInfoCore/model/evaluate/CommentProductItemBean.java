/*
 * Carries one product's comment for submission: text, image addresses, videos, the chosen label
 * group, the technician, order identifiers and the reward fields tied to commenting. It nests
 * CommentLabelBean, ProductEmployeeBean and EvaluateVideos, each of which is also Serializable, as
 * is Date. Any new nested field must be serializable too, or Java serialization of this bean
 * fails. Every method is a plain getter or setter; none validates or copies its argument.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 提交的商品评论的json数据
 */
public class CommentProductItemBean implements Serializable {

    /**
     * 评价图片集合
     */
    private List<String> images = new ArrayList<>();

    /**
     * 评价标签
     */
    private CommentLabelBean commentLabelListModel;

    /**
     * 评价内容
     */
    private String commentContent;

    /**
     * Identifier of the product this comment targets. Like orderId and orderListId it is a string,
     * and no format check is made here.
     */
    private String skuId;

    /**
     * 商品图片地址
     */
    private String skuImage;

    /**
     * 商品名称
     */
    private String skuName;

    /**
     * 订单Id
     */
    private String orderId;

    /**
     * 订单条目Id
     */
    private String orderListId;

    /**
     * 技师信息
     */
    private ProductEmployeeBean productEmployee;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否是临时商品
     */
    private boolean tempProduct;

    /**
     * 临时商品的评价状态
     */
    private int productCommentStatus;

    /**
     * 父id
     */
    private long parentCommentId;

    /**
     * 奖励开始时间
     */
    private Date playBeginDate;
    /**
     * 奖励结束时间
     */
    private Date playEndDate;
    /**
     * 是否有奖励
     */
    private boolean havePlayReward;
    /**
     * 奖励金额或数量
     */
    private String playRewardValue;
    /**
     * 奖励类型
     */
    private String playRewardType;
    /**
     * 奖励名称
     */
    private String playRewardName;

    /**
     * Starts null, unlike images, which starts as an empty list, so callers must null-check videos
     * before iterating.
     */
    private List<EvaluateVideos> videos;

    public String getCommentContent() {
        return commentContent;
    }

    public CommentLabelBean getCommentLabelListModel() {
        return commentLabelListModel;
    }

    /**
     * Returns the live list, so adding an image address through it changes this bean directly.
     */
    public List<String> getImages() {
        return images;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderListId() {
        return orderListId;
    }

    /**
     * Reads 0 when no parent comment id was set, because the field is a primitive long.
     */
    public long getParentCommentId() {
        return parentCommentId;
    }

    /**
     * Returns the stored Date object itself; changing it through the returned reference changes
     * this bean's value.
     */
    public Date getPlayBeginDate() {
        return playBeginDate;
    }

    public Date getPlayEndDate() {
        return playEndDate;
    }

    public String getPlayRewardName() {
        return playRewardName;
    }

    public String getPlayRewardType() {
        return playRewardType;
    }

    public String getPlayRewardValue() {
        return playRewardValue;
    }

    /**
     * Status for a temporary product, stored as a bare int that reads 0 when unset; this class
     * defines no named values for it.
     */
    public int getProductCommentStatus() {
        return productCommentStatus;
    }

    public ProductEmployeeBean getProductEmployee() {
        return productEmployee;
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

    /**
     * Boolean getter for havePlayReward. The play* fields are independent of it and are not
     * cleared when it is false.
     */
    public boolean isHavePlayReward() {
        return havePlayReward;
    }

    public boolean isTempProduct() {
        return tempProduct;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentLabelListModel(CommentLabelBean commentLabelListModel) {
        this.commentLabelListModel = commentLabelListModel;
    }

    public void setHavePlayReward(boolean havePlayReward) {
        this.havePlayReward = havePlayReward;
    }

    /**
     * Replaces the list reference without copying. Passing null removes the empty-list default, so
     * getImages can then return null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that Date object also appear here.
     */
    public void setPlayBeginDate(Date playBeginDate) {
        this.playBeginDate = playBeginDate;
    }

    public void setPlayEndDate(Date playEndDate) {
        this.playEndDate = playEndDate;
    }

    public void setPlayRewardName(String playRewardName) {
        this.playRewardName = playRewardName;
    }

    public void setPlayRewardType(String playRewardType) {
        this.playRewardType = playRewardType;
    }

    public void setPlayRewardValue(String playRewardValue) {
        this.playRewardValue = playRewardValue;
    }

    public void setProductCommentStatus(int productCommentStatus) {
        this.productCommentStatus = productCommentStatus;
    }

    public void setProductEmployee(ProductEmployeeBean productEmployee) {
        this.productEmployee = productEmployee;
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

    /**
     * Only stores the flag. productCommentStatus is not reset or checked when it changes.
     */
    public void setTempProduct(boolean tempProduct) {
        this.tempProduct = tempProduct;
    }

    public List<EvaluateVideos> getVideos() {
        return videos;
    }

    /**
     * Stores the caller's list reference as is; null is allowed and is then what getVideos
     * returns.
     */
    public void setVideos(List<EvaluateVideos> videos) {
        this.videos = videos;
    }
}
