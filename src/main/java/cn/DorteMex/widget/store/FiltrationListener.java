package cn.DorteMex.widget.store;

import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;

import java.util.ArrayList;

/**
 * 门店服务类型筛选的选择回调
 */
public interface FiltrationListener {

    void onFilterServiceType(int serviceType, StoreFiltration filtration);

    /**
     * A sort entry was chosen; sortType is its sort key.
     */
    void onFilterSortType(String sortType);

    /**
     * The store-type filter changed: the selected types as one text, and the selected live tags.
     */
    void onFilterAddress(String selectedText, ArrayList<String> selectedTags);

    /**
     * The user asked to pick another city.
     */
    void onChangeCity();

    void onFilterArea(StoreListAreaBean area);
}
