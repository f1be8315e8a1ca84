/*
 * Holds the data for an order and product picker with two tabs: an order list with its own cancel
 * button, tab name, title and tips, and a product list whose fields mirror those with a product
 * prefix. defaultTab, sceneType and showModel sit beside them as plain values, and nothing here
 * checks that defaultTab matches either tab name. Every setter stores the given object as is, so
 * lists passed in stay shared with the caller.
 */
package com.android.tuhukefu.bean;

import java.util.List;

/**
 * 动态订单接口类
 */

public class DynamicOrderBean extends BaseBean {

    /**
     * This is the order tab's button. The product tab keeps its own in productCancelBtn, and
     * either one may be null.
     */
    private DynamicBtnBean cancelBtn ;
    /**
     * These are the rows of the order tab. The field is null until set, and the setter keeps the
     * caller's list without copying it.
     */
    private List<DynamicOrderDataRegionBean> dataRegion;
    private String defaultTab;
    private String orderTabName;
    private DynamicBtnBean productCancelBtn;
    /**
     * These are the rows of the product tab, held separately from dataRegion, so the two lists can
     * differ in length.
     */
    private List<DynamicProductBean> productDataRegion;
    private String productTabName;
    private String productTipsInfo;
    private String productTitle;
    private String sceneType;
    /**
     * This primitive int reads 0 when never set.
     */
    private int showModel;
    private String tipsInfo;
    private String title;

    public DynamicBtnBean getCancelBtn() {
        return cancelBtn;
    }

    public List<DynamicOrderDataRegionBean> getDataRegion() {
        return dataRegion;
    }

    public String getDefaultTab() {
        return defaultTab;
    }

    public String getOrderTabName() {
        return orderTabName;
    }

    public DynamicBtnBean getProductCancelBtn() {
        return productCancelBtn;
    }

    public List<DynamicProductBean> getProductDataRegion() {
        return productDataRegion;
    }

    public String getProductTabName() {
        return productTabName;
    }

    public String getProductTipsInfo() {
        return productTipsInfo;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getSceneType() {
        return sceneType;
    }

    public int getShowModel() {
        return showModel;
    }

    public String getTipsInfo() {
        return tipsInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setCancelBtn(DynamicBtnBean cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public void setDataRegion(List<DynamicOrderDataRegionBean> dataRegion) {
        this.dataRegion = dataRegion;
    }

    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
    }

    public void setOrderTabName(String orderTabName) {
        this.orderTabName = orderTabName;
    }

    public void setProductCancelBtn(DynamicBtnBean productCancelBtn) {
        this.productCancelBtn = productCancelBtn;
    }

    public void setProductDataRegion(List<DynamicProductBean> productDataRegion) {
        this.productDataRegion = productDataRegion;
    }

    public void setProductTabName(String productTabName) {
        this.productTabName = productTabName;
    }

    public void setProductTipsInfo(String productTipsInfo) {
        this.productTipsInfo = productTipsInfo;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setShowModel(int showModel) {
        this.showModel = showModel;
    }

    public void setTipsInfo(String tipsInfo) {
        this.tipsInfo = tipsInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
