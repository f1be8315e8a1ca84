/*
 * Gson model for a response that carries a list of hot search words under "HotWord" and the
 * default search keyword object under "DefaultSearchKeyWord". The accessors only store and return
 * those two fields.
 */
package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotAndDefaultSearchBean extends BaseBean{

    @SerializedName("HotWord")
    private List<HotWord> hotWordList;
    @SerializedName("DefaultSearchKeyWord")
    private SearchDefaultModel searchDefaultModel;

    public List<HotWord> getHotWordList() {
        return hotWordList;
    }

    public SearchDefaultModel getSearchDefaultModel() {
        return searchDefaultModel;
    }

    public void setHotWordList(List<HotWord> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public void setSearchDefaultModel(SearchDefaultModel searchDefaultModel) {
        this.searchDefaultModel = searchDefaultModel;
    }
}
