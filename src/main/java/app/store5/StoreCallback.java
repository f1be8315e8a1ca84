/*
 * Declares the callbacks through which store list results reach a view: areas, filtration data,
 * list pages, tag maps with category positions, filter items, and a network error signal that
 * carries no details.
 */
package app.store5;

import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import progress.BaseCommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface StoreCallback extends BaseCommentView {
    void onLoadAreaData(ArrayList<StoreListAreaBean> areas);
    void onLoadFiltrationData(StoreListFiltrationBean mFiltrationBean);
    void onLoadStoreListData(StoreListData item);
    void onNetWorkError();
    void onStoreTagData(HashMap<String, List<StoreTag>> storeTags, int[] categoryPosition);
    void onLoadFilterItems(List<StoreFilterItemList> items);
}
