/*
 * Bundles the data for an additional shop comment. It holds a list of CommentShop entries, the
 * satisfaction survey as an EvaluateExtraSurveyBean, shop and product identity, and a minimum
 * comment length with its prompt. All methods are getters and setters, and limitLength is the only
 * field with a non-default starting value.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import cn.DorteMex.Activity.OrderInfoCore.model.CommentShop;

import java.io.Serializable;
import java.util.List;

/**
 * 晒单评论信息实体
 */
public class EvaluateExtraInfoBean implements Serializable {
    /**
     * Null until set; there is no empty-list default.
     */
    private List<CommentShop> commentList;
    private EvaluateExtraSurveyBean satisfyModel;
    private long installShopId;//安装门店Id
    private String installShopName;//门店名称
    private String installType;//安装类型
    private String skuId; //商品id
    private String skuName;//商品名称
    private String skuImage;//商品图片
    private String shopImage;//门店默认头像图片地址
    private String bottomGuideDesc;//满意度底部引导说明
    /**
     * Defaults to 5 when the data never sets it. This class only stores the number and never
     * measures a comment against it.
     */
    private int limitLength = 5;//评论长度达到多少后才可以提交
    private String limitLengthToast;//不足提示

    public String getBottomGuideDesc() {
        return bottomGuideDesc;
    }

    public List<CommentShop> getCommentList() {
        return commentList;
    }

    /**
     * Primitive long, so an unset shop id reads 0.
     */
    public long getInstallShopId() {
        return installShopId;
    }

    public String getInstallShopName() {
        return installShopName;
    }

    public String getInstallType() {
        return installType;
    }

    /**
     * Returns 5 unless setLimitLength replaced it.
     */
    public int getLimitLength() {
        return limitLength;
    }

    public String getLimitLengthToast() {
        return limitLengthToast;
    }

    /**
     * Null when no survey was supplied, so callers must check before reading its tags or
     * addresses.
     */
    public EvaluateExtraSurveyBean getSatisfyModel() {
        return satisfyModel;
    }

    public String getShopImage() {
        return shopImage;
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

    public void setBottomGuideDesc(String bottomGuideDesc) {
        this.bottomGuideDesc = bottomGuideDesc;
    }

    public void setCommentList(List<CommentShop> commentList) {
        this.commentList = commentList;
    }

    public void setInstallShopId(long installShopId) {
        this.installShopId = installShopId;
    }

    public void setInstallShopName(String installShopName) {
        this.installShopName = installShopName;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    /**
     * Overwrites the default of 5 with any int, including 0 or negatives; no range check.
     */
    public void setLimitLength(int limitLength) {
        this.limitLength = limitLength;
    }

    public void setLimitLengthToast(String limitLengthToast) {
        this.limitLengthToast = limitLengthToast;
    }

    public void setSatisfyModel(EvaluateExtraSurveyBean satisfyModel) {
        this.satisfyModel = satisfyModel;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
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
