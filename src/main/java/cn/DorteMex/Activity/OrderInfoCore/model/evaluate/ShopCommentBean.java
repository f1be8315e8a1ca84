/*
 * Holds the shop part of an evaluation: text, image addresses and videos, the shop and order it
 * belongs to, the chosen label groups, an employee with its own rating, extra satisfaction tags,
 * and status and satisfaction values. Only images starts with a value, an empty list. Every other
 * list and object starts null, and the ints and longs start at 0. No method cross-checks fields,
 * for example satisfaction against shopCommentScoreDesc.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店业务类
 */
public class ShopCommentBean implements Serializable {
    /**
     * 晒单图片集合
     */
    private List<String> images = new ArrayList<>();

    /**
     * 晒单文字
     */
    private String commentContent;

    private String shopImage;//门店默认头像图片地址

    /**
     * 订单Id
     */
    private String orderId;

    /**
     * 父Id
     */
    private long parentCommentId;

    /**
     * 美中不足的标签
     */
    private List<CommentLabelBean> commentLabelListModelList;

    /**
     * 门店Id
     */
    private long installShopId;

    /**
     * 门店名字
     */
    private String installShopName;

    /**
     * Employee shown with the shop, carrying its own score and labels; null when the data has
     * none.
     */
    private ShopEmployeeBean shopEmployee;

    /**
     * Null until set, unlike images.
     */
    private List<EvaluateVideos> videos;

    /**
     * Null until set and kept separate from commentLabelListModelList; this class does not merge
     * the two.
     */
    private List<StarLabelItemBean> additionSatisfyTags;

    /**
     * Status stored as a bare int with no named values here, so an unset bean reports 0.
     */
    private int shopCommentStatus;
    private int satisfaction;//满意星级
    private String shopCommentScoreDesc;//满意度提示文案

    public List<StarLabelItemBean> getAdditionSatisfyTags() {
        return additionSatisfyTags;
    }

    /**
     * 晒单文字内容
     */
    public String getCommentContent() {
        return commentContent;
    }

    public List<CommentLabelBean> getCommentLabelListModelList() {
        return commentLabelListModelList;
    }

    /**
     * 晒单照片集合
     */
    public List<String> getImages() {
        // Returns the live list, so additions through it change this bean.
        return images;
    }

    public long getInstallShopId() {
        return installShopId;
    }

    public String getInstallShopName() {
        return installShopName;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * 父Id
     */
    public long getParentCommentId() {
        // Reads 0 when unset, because the field is a primitive long.
        return parentCommentId;
    }

    /**
     * Star value as stored, 0 when unset.
     */
    public int getSatisfaction() {
        return satisfaction;
    }

    public String getShopCommentScoreDesc() {
        return shopCommentScoreDesc;
    }

    public int getShopCommentStatus() {
        return shopCommentStatus;
    }

    public ShopEmployeeBean getShopEmployee() {
        return shopEmployee;
    }

    public String getShopImage() {
        return shopImage;
    }

    public List<EvaluateVideos> getVideos() {
        return videos;
    }

    public void setAdditionSatisfyTags(List<StarLabelItemBean> additionSatisfyTags) {
        this.additionSatisfyTags = additionSatisfyTags;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentLabelListModelList(List<CommentLabelBean> commentLabelListModelList) {
        this.commentLabelListModelList = commentLabelListModelList;
    }

    /**
     * Replaces the list without copying. Null drops the empty default, so getImages can then
     * return null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * 门店ID
     */
    public void setInstallShopId(long installShopId) {
        this.installShopId = installShopId;
    }

    public void setInstallShopName(String installShopName) {
        this.installShopName = installShopName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    /**
     * No range check on the star value; any int is stored.
     */
    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setShopCommentScoreDesc(String shopCommentScoreDesc) {
        this.shopCommentScoreDesc = shopCommentScoreDesc;
    }

    public void setShopCommentStatus(int shopCommentStatus) {
        this.shopCommentStatus = shopCommentStatus;
    }

    public void setShopEmployee(ShopEmployeeBean shopEmployee) {
        this.shopEmployee = shopEmployee;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    /**
     * Stores the caller's list reference; null is accepted.
     */
    public void setVideos(List<EvaluateVideos> videos) {
        this.videos = videos;
    }
}
