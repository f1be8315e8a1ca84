/*
 * Holds tire insurance details attached to an order: the insurer, product id, image URL and name,
 * a router string, the insurance end date, a numeric status with a separate display name, a title,
 * and a flag for whether the product list contains a high-failure sku id. Every accessor stores or
 * returns its field directly, with no checks or conversion. Unset strings therefore read as null,
 * the status as 0 and the flag as false. The status and its name are set independently, and
 * nothing here keeps them consistent with each other.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class TireInsuranceInfoData implements Serializable {
    private String insuranceCompany;
    private String pid;
    private String productImageUrl;
    private String productName;
    /**
     * Kept as a plain string; this bean neither parses nor opens it.
     */
    private String router;
    /**
     * 轮胎保险结束时间
     */
    private String tireInsuranceEndDate;
    /**
     * 轮胎保险状态
     */
    private int tireInsuranceStatus;
    private String tireInsuranceStatusName;
    private String title;
    /**
     * 产品列表中是否包含高失败产品Id
     */
    private boolean containsHighFailureSkuId;

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getPid() {
        return pid;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getRouter() {
        return router;
    }

    public String getTireInsuranceEndDate() {
        return tireInsuranceEndDate;
    }

    public int getTireInsuranceStatus() {
        return tireInsuranceStatus;
    }

    public String getTireInsuranceStatusName() {
        return tireInsuranceStatusName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isContainsHighFailureSkuId() {
        return containsHighFailureSkuId;
    }

    public void setContainsHighFailureSkuId(boolean containsHighFailureSkuId) {
        this.containsHighFailureSkuId = containsHighFailureSkuId;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setTireInsuranceEndDate(String tireInsuranceEndDate) {
        this.tireInsuranceEndDate = tireInsuranceEndDate;
    }

    public void setTireInsuranceStatus(int tireInsuranceStatus) {
        this.tireInsuranceStatus = tireInsuranceStatus;
    }

    public void setTireInsuranceStatusName(String tireInsuranceStatusName) {
        this.tireInsuranceStatusName = tireInsuranceStatusName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
