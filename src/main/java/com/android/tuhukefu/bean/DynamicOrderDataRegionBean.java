/*
 * Describes one order row: description, count, order id and its label, status, paid-sum text, a
 * link, a list of image urls and an optional choose button. It implements Serializable directly,
 * and all amounts are kept as display strings, so no arithmetic is done here.
 */
package com.android.tuhukefu.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicOrderDataRegionBean implements Serializable {

    /**
     * This field serializes only because DynamicBtnBean is Serializable, and that button's message
     * map must also hold serializable values.
     */
    private DynamicBtnBean chooseBtn;
    private String itemDesc;
    private String numDesc;
    private String orderId;
    private String orderIdDesc;
    private String status;
    private String sumPaidDesc;
    private String hotUrl;
    /**
     * This is a list of urls rather than a single url, so a row may show several images. Java
     * serialization of the row also needs the list implementation to be serializable.
     */
    private List<String> itemImgUrl;

    public DynamicBtnBean getChooseBtn() {
        return chooseBtn;
    }

    public void setChooseBtn(DynamicBtnBean chooseBtn) {
        this.chooseBtn = chooseBtn;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getNumDesc() {
        return numDesc;
    }

    public void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderIdDesc() {
        return orderIdDesc;
    }

    public void setOrderIdDesc(String orderIdDesc) {
        this.orderIdDesc = orderIdDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSumPaidDesc() {
        return sumPaidDesc;
    }

    public void setSumPaidDesc(String sumPaidDesc) {
        this.sumPaidDesc = sumPaidDesc;
    }

    public List<String> getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(List<String> itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getHotUrl() {
        return hotUrl;
    }

    public void setHotUrl(String hotUrl) {
        this.hotUrl = hotUrl;
    }
}
