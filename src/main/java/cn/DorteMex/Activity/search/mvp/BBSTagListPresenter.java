/*
 * Starts a paged product search, turns its result into view updates, and loads browse history from
 * a given id.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;

/**
 * @dest 商品搜索结果列表的逻辑处理
 */
public interface BBSTagListPresenter {

    void searchProducts(SearchInfoParams searchInfoParams,int page);

	void showSearchResult(SearchResultList searchResultList,int page);

	void loadBrowseHistory(int pkid);

}
