/*
 * Gson-mapped product line inside a package, with name, id, count with unit, and tags; each key
 * accepts a capitalized or lower-camel name.
 */
package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchEasyMaintenanceProduct implements Serializable {
    @SerializedName(value = "ProductName", alternate = "productName")
    private String productName; // 商品名称
    @SerializedName(value = "ProductId", alternate = "productId")
    private String productId; // 商品id
    /**
     * Kept as a string; getCountNum gives the numeric value.
     */
    @SerializedName(value = "Count", alternate = "count")
    private String count; // 商品数量
    @SerializedName(value = "Unit", alternate = "unit")
    private String unit; // 单位
    @SerializedName(value = "TagList", alternate = "tagList")
    private List<SearchEasyMaintenanceTag> tagList;

    public String getCount() {
        return count;
    }

    public int getCountNum() {
        // Converts the count string through StringUtil.toInt, so a count of "2" returns 2.
        return StringUtil.toInt(count);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public List<SearchEasyMaintenanceTag> getTagList() {
        return tagList;
    }

    public String getUnit() {
        return unit;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTagList(List<SearchEasyMaintenanceTag> tagList) {
        this.tagList = tagList;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
