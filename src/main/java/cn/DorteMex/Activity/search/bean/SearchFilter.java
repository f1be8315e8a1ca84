/*
 * Gson-mapped search filter response. It holds the attribute filter groups, the category list and
 * a price range. Prices are stored as doubles but are returned as ints.
 */
package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFilter extends BaseBean {

    /**
     * Besides its own key, Gson accepts the alternate "propertyList" for this field.
     */
    @SerializedName(
            alternate = {"propertyList"},
            value = "FilterList")
    private List<FilterList> filterList;
    @SerializedName(
            alternate = {"searchCategoryList"},
            value = "CategorysFilter")
    private List<CategoryIndexItem> categoryList;
    @SerializedName(
            alternate = {"maxPrice"},
            value = "MaxPrice")
    private double maxPrice;
    @SerializedName(
            alternate = {"minPrice"},
            value = "MinPrice")
    private double minPrice;

    public List<CategoryIndexItem> getCategoryList() {
        return categoryList;
    }

    public List<FilterList> getFilterList() {
        return filterList;
    }

    /**
     * The cast truncates toward zero and drops the fraction, so 199.9 becomes 199. A price missing
     * from the JSON stays at the double default of 0.
     */
    public int getMaxPrice() {
        return (int)maxPrice;
    }

    public int getMinPrice() {
        return (int)minPrice;
    }

    public void setCategoryList(List<CategoryIndexItem> categoryList) {
        this.categoryList = categoryList;
    }

    public void setFilterList(List<FilterList> filterList) {
        this.filterList = filterList;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }
}
