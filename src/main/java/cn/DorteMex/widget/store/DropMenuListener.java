package cn.DorteMex.widget.store;

import java.util.ArrayList;

import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;

/**
 * 门店列表筛选下拉菜单的选择回调：地区、服务筛选、门店类型与服务
 */
public interface DropMenuListener {

    void onFilterArea(StoreListAreaBean storeListAreaBean);

    void onServiceFiltrationSelected(int position, StoreFiltration storeFiltration);

    void onShopFilterSelected(String classification, ArrayList<String> server);

    void onSortTypeSelected(String sortType);

    void onChangeCity();
}
