/*
 * Contract for loading product search results and a page of browse history; both methods return
 * nothing and hand their outcome asynchronously to the supplied MaybeObserver.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistoryBean;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;

import io.reactivex.MaybeObserver;

/**
 * @dest 商品搜索及浏览历史的数据加载
 */
public interface BBSTagListModel {

    void searchProducts(SearchInfoParams searchInfoParams, MaybeObserver<SearchResultList> observer);

    void loadBrowseHistory(int minPkId, MaybeObserver<ProductBrowseHistoryBean> observer);

}
