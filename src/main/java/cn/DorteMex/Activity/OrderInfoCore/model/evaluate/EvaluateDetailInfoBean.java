/*
 * Holds the data for an order evaluation page. That data is the shop part in a ShopCommentBean,
 * one CommentProductItemBean per product, expected-label names, and the limits and prompt texts
 * used while entering a comment. The int limits wordSize, imageSize and limitScore, and
 * installShopId, read 0 until set. No method here checks them against what the user enters. Every
 * member is a plain getter or setter with no logic.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 订单评价实体
 */
public class EvaluateDetailInfoBean implements Serializable {
    /**
     * 期望标签名称集合
     */
    private List<String> productLabelList;

    /**
     * 门店业务信息
     */
    private ShopCommentBean shopCommentModel;

    /**
     * 商品业务信息集合
     */
    private List<CommentProductItemBean> productItemModelList;

    /**
     * 门店Id
     */
    private long installShopId;

    /**
     * 评价晒单字数限制
     */
    private int wordSize;

    /**
     * 允许上传晒单数量
     */
    private int imageSize;
    /**
     * 安装类型
     */
    private String installType;

    /**
     * 底部提示信息
     */
    private String bottomGuideDesc;

    /**
     * 默认返回的文字提示，在未输入之前显示
     */
    private String defaultRewardHint;
    /**
     * 合单信息文案
     */
    private String aggOrderToast;

    /**
     * limitScoreToast and limitScore belong together. This class only stores them and never
     * compares any score with limitScore.
     */
    private String limitScoreToast;//美中不足
    private int limitScore;//美中不足是否可以点击的分数
    private String remark;//描述文案

    public String getAggOrderToast() {
        return aggOrderToast;
    }

    public String getBottomGuideDesc() {
        return bottomGuideDesc;
    }

    public String getDefaultRewardHint() {
        return defaultRewardHint;
    }

    /**
     * Reads 0 when unset. This bean does not cap the images lists in ShopCommentBean or
     * CommentProductItemBean with this value.
     */
    public int getImageSize() {
        return imageSize;
    }

    /**
     * 获取门店ID
     *
     * @return 门店ID
     */
    public long getInstallShopId() {
        // Primitive long, so an unset shop id reads 0 rather than null.
        return installShopId;
    }

    /**
     * 获取安装类型
     *
     * @return installType
     */
    public String getInstallType() {
        return installType;
    }

    public int getLimitScore() {
        return limitScore;
    }

    public String getLimitScoreToast() {
        return limitScoreToast;
    }

    /**
     * 获取商品评价内容
     * <p>
     * 商品评价的实体类
     *
     * @return 商品评价的内容信息
     */
    public List<CommentProductItemBean> getProductItemModelList() {
        // Null when never set: unlike the images lists in the nested beans, this list has no empty
        // default.
        return productItemModelList;
    }

    /**
     * 获取期望标签的名称
     * <p>
     * 期望标签的字符串集合
     *
     * @return 期望标签名称列表
     */
    public List<String> getProductLabelList() {
        // Returns the stored list itself, not a copy; null when the data had none.
        return productLabelList;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 获取门店评价内容
     *
     * @return 门店评论业务的实体信息
     */
    public ShopCommentBean getShopCommentModel() {
        // Null when the data carries no shop part, so callers must check before reading shop
        // fields.
        return shopCommentModel;
    }

    /**
     * Word limit as stored, 0 when unset; the length of commentContent is not measured against it
     * here.
     */
    public int getWordSize() {
        return wordSize;
    }

    public void setAggOrderToast(String aggOrderToast) {
        this.aggOrderToast = aggOrderToast;
    }

    public void setBottomGuideDesc(String bottomGuideDesc) {
        this.bottomGuideDesc = bottomGuideDesc;
    }

    public void setDefaultRewardHint(String defaultRewardHint) {
        this.defaultRewardHint = defaultRewardHint;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setInstallShopId(long installShopId) {
        this.installShopId = installShopId;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setLimitScore(int limitScore) {
        this.limitScore = limitScore;
    }

    public void setLimitScoreToast(String limitScoreToast) {
        this.limitScoreToast = limitScoreToast;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list appear here.
     */
    public void setProductItemModelList(List<CommentProductItemBean> productItemModelList) {
        this.productItemModelList = productItemModelList;
    }

    public void setProductLabelList(List<String> productLabelList) {
        this.productLabelList = productLabelList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopCommentModel(ShopCommentBean shopCommentModel) {
        this.shopCommentModel = shopCommentModel;
    }

    /**
     * No range check: zero or a negative value is stored as given.
     */
    public void setWordSize(int wordSize) {
        this.wordSize = wordSize;
    }
}
