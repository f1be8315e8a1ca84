/*
 * Holds brand id, name and code, category code and name, a category kind and a count for one
 * product, storing each value as given with no checks.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class MaintRecordProductReqBean implements Serializable {

    /**
     * A boxed Long, unlike productNum, so it stays null until set; unboxing it into a long while
     * null throws NullPointerException.
     */
    private Long productBrandId;
    private String productBrandName;
    private String productBrandCode;
    private String productCategory;
    private String productCategoryName;
    private String categoryKind;
    /**
     * Primitive int, so it reads 0 when never set and accepts negative numbers without complaint.
     */
    private int productNum;

    public String getCategoryKind() {
        return categoryKind;
    }

    public String getProductBrandCode() {
        return productBrandCode;
    }

    /**
     * Returns the boxed value as is, possibly null.
     */
    public Long getProductBrandId() {
        return productBrandId;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setCategoryKind(String categoryKind) {
        this.categoryKind = categoryKind;
    }

    public void setProductBrandCode(String productBrandCode) {
        this.productBrandCode = productBrandCode;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }
}
