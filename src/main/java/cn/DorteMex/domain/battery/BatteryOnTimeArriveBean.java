/*
 * Holds display data for a service: a commitment label image URL, a product card bottom URL,
 * content and description texts and a time number, with plain getters and setters and no checks.
 */
package cn.DorteMex.domain.battery;

import java.io.Serializable;

public class BatteryOnTimeArriveBean implements Serializable {

    /**
     * Without SerializedName annotations, a field-name-based mapper such as Gson expects keys
     * matching these camel-case field names exactly.
     */
    private String commitmentLabelImageUrl;
    private String productCardBottomUrl;
    private String serviceContent;
    private String serviceDescription;
    /**
     * Primitive int, so it reads 0 when unset and a missing value cannot be told apart from zero;
     * its unit is not defined here.
     */
    private int timeNumber;

    public String getCommitmentLabelImageUrl() {
        return commitmentLabelImageUrl;
    }

    public String getProductCardBottomUrl() {
        return productCardBottomUrl;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public int getTimeNumber() {
        return timeNumber;
    }

    public void setCommitmentLabelImageUrl(String commitmentLabelImageUrl) {
        this.commitmentLabelImageUrl = commitmentLabelImageUrl;
    }

    public void setProductCardBottomUrl(String productCardBottomUrl) {
        this.productCardBottomUrl = productCardBottomUrl;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public void setTimeNumber(int timeNumber) {
        this.timeNumber = timeNumber;
    }
}
