/*
 * Describes one product or service tag with its describing text, mapped from JSON by Gson through
 * the @SerializedName keys, with plain getters and setters and a toString that prints all seven
 * fields.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAndServiceTagBean implements Serializable {
    /**
     * The key here is upper-case "PID", unlike "PId" in ProductAdWordInfoBean, so the two beans
     * cannot share one key string.
     */
    @SerializedName("PID")
    private String pid; //产品PID
    @SerializedName("Category")
    private String category;
    @SerializedName("Type")
    private String type;
    @SerializedName("ServiceTag")
    private String serviceTag;
    @SerializedName("ServiceDescribe")
    private String serviceDescribe;
    @SerializedName("ProductTag")
    private String productTag;
    @SerializedName("ProductDescribe")
    private String productDescribe;

    /**
     * The only constructor fills serviceTag alone, and the other six fields stay null until their
     * setters run. With no no-argument constructor, Gson builds instances without running this
     * one, so a deserialized object gets serviceTag only from the JSON.
     */
    public ProductAndServiceTagBean(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public String getCategory() {
        return category;
    }

    public String getPid() {
        return pid;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public String getProductTag() {
        return productTag;
    }

    public String getServiceDescribe() {
        return serviceDescribe;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public void setServiceDescribe(String serviceDescribe) {
        this.serviceDescribe = serviceDescribe;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Every field is quoted, so a null value shows as the text null inside quotes, for example
        // category='null'.
        return "ProductAndServiceTagBean{" +
                "pid='" + pid + '\'' +
                ", category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", serviceTag='" + serviceTag + '\'' +
                ", serviceDescribe='" + serviceDescribe + '\'' +
                ", productTag='" + productTag + '\'' +
                ", productDescribe='" + productDescribe + '\'' +
                '}';
    }
}
