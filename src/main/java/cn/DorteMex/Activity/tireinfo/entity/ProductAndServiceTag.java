/*
 * Holds one product's category and type plus a service tag and a product tag, each with its
 * description, all as strings that praseFromJson reads from one JSON object. Getters and setters
 * are plain, and newObject gives a fresh empty instance.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class ProductAndServiceTag implements ListItem {
    /**
     * Read from the upper-case key "PID", though the field name is lower case.
     */
    private String pid;
    private String category;
    private String type;
    private String serviceTag;
    private String serviceDescribe;
    private String productTag;
    private String productDescribe;

    public ProductAndServiceTag() {
    }

    public String getCategory() {
        return this.category;
    }

    public String getPid() {
        return this.pid;
    }

    public String getProductDescribe() {
        return this.productDescribe;
    }

    public String getProductTag() {
        return this.productTag;
    }

    public String getServiceDescribe() {
        return this.serviceDescribe;
    }

    public String getServiceTag() {
        return this.serviceTag;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public ProductAndServiceTag newObject() {
        return new ProductAndServiceTag();
    }

    @Override
    public void praseFromJson(JsonWrapper jsonWrapper) {
        // Every key here starts with a capital letter while the fields do not. Renaming a field
        // therefore never affects parsing, but a changed key must be updated in this method.
        setPid(jsonWrapper.getString("PID"));
        setCategory(jsonWrapper.getString("Category"));
        setType(jsonWrapper.getString("Type"));
        setServiceTag(jsonWrapper.getString("ServiceTag"));
        setServiceDescribe(jsonWrapper.getString("ServiceDescribe"));
        setProductTag(jsonWrapper.getString("ProductTag"));
        setProductDescribe(jsonWrapper.getString("ProductDescribe"));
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
        // Lists all seven fields, each in quotes, so a null field prints as 'null' and an empty
        // one as ''. The text is the same for a null and for the string "null".
        return "ProductAndServiceTag{" +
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
