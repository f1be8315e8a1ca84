/*
 * Holds one product row of the kind DynamicOrderBean keeps in productDataRegion: name, id, price
 * label and text, image, link and an optional choose button, all stored as given.
 */
package com.android.tuhukefu.bean;

/**
 * 商品数据实体类
 */

public class DynamicProductBean extends BaseBean {

    /**
     * This class extends BaseBean, unlike DynamicOrderDataRegionBean, yet it reuses the same
     * DynamicBtnBean type for its choose button, which is null until setChooseBtn is called.
     */
    private DynamicBtnBean chooseBtn;
    private String displayName;
    private String hotUrl;
    private String pid;
    /**
     * Both price fields are strings, so any formatting is done by whoever fills them, and nothing
     * here parses or computes a number.
     */
    private String priceDesc;
    private String priceName;
    private String productImage;

    public DynamicBtnBean getChooseBtn() {
        return chooseBtn;
    }

    public void setChooseBtn(DynamicBtnBean chooseBtn) {
        this.chooseBtn = chooseBtn;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHotUrl() {
        return hotUrl;
    }

    public void setHotUrl(String hotUrl) {
        this.hotUrl = hotUrl;
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }
}
