/*
 * Gson model that maps the JSON key "SearchActivity" to a nested SearchActivity object, with
 * simple accessors.
 */
package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class SearchFloating extends BaseBean {

    @SerializedName("SearchActivity")
    private SearchActivity searchActivity;

    public SearchActivity getSearchActivity() {
        return searchActivity;
    }

    public void setSearchActivity(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
