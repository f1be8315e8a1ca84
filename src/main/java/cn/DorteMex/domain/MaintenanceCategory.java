/*
 * A list-item model for one maintenance category: its name, type, mileage text, product details
 * and an old/new property flag, plus the category's products as a nested list of Maintenance
 * items. praseFromJson fills every field except isMergcy.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class MaintenanceCategory implements ListItem {
    private String CategoryName;
    private String CategoryType;
    /**分类下的商品List*/
    private List<Maintenance> maintenanceList;

    /**
     * Kept as text under the lower-case key baoYangMileage, which is the key praseFromJson reads.
     */
    private String baoYangMileage;

    private String ProductDetails;


    public String getProductDetails() {
        return ProductDetails;
    }

    public void setProductDetails(String productDetails) {
        ProductDetails = productDetails;
    }


    public boolean isUseOldOrNewProperty() {
        return UseOldOrNewProperty;
    }

    public void setUseOldOrNewProperty(boolean useOldOrNewProperty) {
        UseOldOrNewProperty = useOldOrNewProperty;
    }

    private boolean UseOldOrNewProperty;

    public boolean isMergcy() {
        return isMergcy;
    }

    /**
     * Changed only through setIsMergcy; praseFromJson leaves it false.
     */
    private boolean isMergcy;
    public void setIsMergcy(boolean isMergcy) {
        this.isMergcy = isMergcy;
    }

    public String getBaoYangMileage() {
        return baoYangMileage;
    }

    public void setBaoYangMileage(String baoYangMileage) {
        this.baoYangMileage = baoYangMileage;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    public List<Maintenance> getMaintenanceList() {
        return maintenanceList;
    }

    public void setMaintenanceList(List<Maintenance> maintenanceList) {
        this.maintenanceList = maintenanceList;
    }


    @Override
    public String toString() {
        // Prints the nested list through the list's own toString, so each Maintenance item's text
        // appears inline.
        return "MaintenanceCategory{" +
                "CategoryName='" + CategoryName + '\'' +
                ", CategoryType='" + CategoryType + '\'' +
                ", maintenanceList=" + maintenanceList +
                ", baoYangMileage='" + baoYangMileage + '\'' +
                ", ProductDetails='" + ProductDetails + '\'' +
                ", UseOldOrNewProperty=" + UseOldOrNewProperty +
                ", isMergcy=" + isMergcy +
                '}';
    }

    @Override
    public MaintenanceCategory newObject() {
        return new MaintenanceCategory();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {
        setCategoryName(jp.getString("CategoryName"));
        setCategoryType(jp.getString("CategoryType"));
        // The JSON key is ProductList, not the field name; the new Maintenance() passed in gives
        // the element type for that array.
        setMaintenanceList(jp.getList("ProductList",new Maintenance()));
        setProductDetails(jp.getString("ProductDetails"));
        setBaoYangMileage(jp.getString("baoYangMileage"));
        // Read with getBoolean, so a missing key yields whatever JsonHelper returns in that case.
        setUseOldOrNewProperty(jp.getBoolean("UseOldOrNewProperty"));
    }


}
