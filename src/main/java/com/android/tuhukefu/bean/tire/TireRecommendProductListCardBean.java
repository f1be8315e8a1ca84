package com.android.tuhukefu.bean.tire;

import java.util.List;

/**
 * 客服消息中的轮胎推荐列表卡片（消息属性 ltRecommendCard）：标题、车型品牌、轮胎规格、商品列表、底部入口与切换规格卡片
 */
public class TireRecommendProductListCardBean implements java.io.Serializable {

    private String cardTitle;
    private String brand;
    private String carId;
    private String peltaVik;
    private boolean moreSize;
    private List<TireProductItemBean> productList;
    private com.android.tuhukefu.bean.OrderBottomInfo bottomInfo;
    private PeltaVikDialogBean chooseCard;

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public boolean isMoreSize() {
        return moreSize;
    }

    public void setMoreSize(boolean moreSize) {
        this.moreSize = moreSize;
    }

    public List<TireProductItemBean> getProductList() {
        return productList;
    }

    public void setProductList(List<TireProductItemBean> productList) {
        this.productList = productList;
    }

    public com.android.tuhukefu.bean.OrderBottomInfo getBottomInfo() {
        return bottomInfo;
    }

    public void setBottomInfo(com.android.tuhukefu.bean.OrderBottomInfo bottomInfo) {
        this.bottomInfo = bottomInfo;
    }

    public PeltaVikDialogBean getChooseCard() {
        return chooseCard;
    }

    public void setChooseCard(PeltaVikDialogBean chooseCard) {
        this.chooseCard = chooseCard;
    }
}
