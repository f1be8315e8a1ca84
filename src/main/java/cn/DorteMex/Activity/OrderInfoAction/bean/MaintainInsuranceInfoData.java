package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * Maintenance insurance of an order: the insured product, its numeric status with display name
 * and colour, a remark under the status and the link of the insurance page.
 */
public class MaintainInsuranceInfoData implements Serializable {
    private String productName;
    private String productImageUrl;
    /**
     * 保险状态: 1 shows the insure button, 2 to 4 show the status label and the link.
     */
    private int status;
    private String statusName;
    private String color;
    private String productRemark;
    private String router;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
