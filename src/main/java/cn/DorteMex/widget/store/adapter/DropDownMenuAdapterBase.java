/*
 * Declares what a filter drop-down needs on top of FiltrationPageSource: area, sort and
 * filter-option lists, the filter mode, and scrolling the area list to a region.
 */
package cn.DorteMex.widget.store.adapter;

import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;

import java.util.List;

/**
 * 创建筛选总视图的各个单独子视图
 */
public interface DropDownMenuAdapterBase extends FiltrationPageSource {
    void scrollToRegion(String region);

    void setFilterOptions(List<String> storeTypeList, List<String> brandList, List<String> certifiedList, List<String> liveList);

    void setSortList(List<String> list);

    void setFilterItems(List<StoreFilterItemList> itemList);

    void setAreaList(List<StoreListAreaBean> itemList);

    void setFilterMode(int mode);
}
