/*
 * Describes one batch of codes as read by Gson: identifiers, an int status, an integral count kept
 * as a string, total, remaining and limit counts, and text and image fields. It is Serializable so
 * it can be stored or passed whole, and ThirdPartyCodeBean and ThirdPartyCodeListBean wrap it in
 * single and list responses.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThirdPartyCode implements Serializable {


    @SerializedName("Id")
    private String id;
    @SerializedName("BatchNo")
    private String batchNo;
    /**
     * status, codeBalance, limitCount and codeTotal are ints, so a missing key leaves each at 0
     * rather than null.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("IntegralCount")
    private String integralCount;
    @SerializedName("CodeBalance")
    private int codeBalance;
    /**
     * The JSON key RightsExplain fills description and Name fills productName, so a search by key
     * name will not find these fields.
     */
    @SerializedName("RightsExplain")
    private String description;
    @SerializedName("Name")
    private String productName;
    @SerializedName("LimitCount")
    private int limitCount;
    @SerializedName("CodeTotal")
    private int codeTotal;
    /**
     * The two image fields are plain URL strings and are stored without any checking here.
     */
    @SerializedName("ThumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("DetailImageUrl")
    private String detailImageUrl;

    public String getBatchNo() {
        return batchNo;
    }

    public int getCodeBalance() {
        return codeBalance;
    }

    public int getCodeTotal() {
        return codeTotal;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public String getId() {
        return id;
    }

    public String getIntegralCount() {
        return integralCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCodeBalance(int codeBalance) {
        this.codeBalance = codeBalance;
    }

    public void setCodeTotal(int codeTotal) {
        this.codeTotal = codeTotal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
