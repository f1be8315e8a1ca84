/*
 * Maps one recommended-purchase option from JSON through Gson: each of the seven String fields is
 * bound by @SerializedName to a key spelled exactly like the field, and plain getters and setters
 * expose them.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendBuyTypeBean implements Serializable {
    /**
     * The explicit names pin the JSON keys to these spellings, so renaming a Java field keeps
     * parsing working, while changing an annotation value changes which key is read.
     */
    @SerializedName("activityId")
    private String activityId;
    @SerializedName("pid")
    private String pid;
    @SerializedName("productId")
    private String productId;
    @SerializedName("reason")
    private String reason;
    @SerializedName("router")
    private String router;
    @SerializedName("tag")
    private String tag;
    /**
     * Like the other fields, this stays null when its key is missing from the JSON.
     */
    @SerializedName("variantId")
    private String variantId;

    public String getActivityId() {
        return activityId;
    }

    public String getPid() {
        return pid;
    }

    public String getProductId() {
        return productId;
    }

    public String getReason() {
        return reason;
    }

    public String getRouter() {
        return router;
    }

    public String getTag() {
        return tag;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }
}
