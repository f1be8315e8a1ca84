/*
 * Wraps the browse-history list found under the JSON key BrowseHistory and extends BaseBean. The
 * list stays null when that key is absent from the response.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品浏览记录列表
 */

public class ProductBrowseHistoryBean extends BaseBean {

    @SerializedName("BrowseHistory")
    private List<ProductBrowseHistory> browseHistoryList;

    public List<ProductBrowseHistory> getBrowseHistoryList() {
        return browseHistoryList;
    }

    public void setBrowseHistoryList(List<ProductBrowseHistory> browseHistoryList) {
        this.browseHistoryList = browseHistoryList;
    }
}
