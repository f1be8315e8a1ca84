/*
 * Holds the product and service tag texts for one product, mapped from JSON keys by Gson, together
 * with a category, PID and type string. Every field is a String, so absent keys leave nulls and
 * numbers arrive in their text form. The accessors only read and write the fields.
 */
package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductTagsBean implements Serializable {
    @SerializedName("Category")
    private String category;
    /**
     * The key is "PID" in upper case, unlike "Pid" in HubProductBean. Gson matches keys exactly,
     * so the two are not interchangeable.
     */
    @SerializedName("PID")
    private String pid;
    @SerializedName("ProductDescribe")
    private String productDescribe;
    @SerializedName("ProductTag")
    private String productTag;
    @SerializedName("ServiceDescribe")
    private String serviceDescribe;
    @SerializedName("ServiceTag")
    private String serviceTag;
    /**
     * Type is free text here, and nothing restricts it to a fixed set of values.
     */
    @SerializedName("Type")
    private String type;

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
}
