package cn.DorteMex.widget.store;

import java.util.ArrayList;

import cn.DorteMex.domain.store.bean.StoreListAreaBean;

/**
 * Receives the choices made in the store list drop-down menus.
 */
public interface StoreFilterCallback {

    void onFilterArea(StoreListAreaBean area);

    void onChangeCity();

    void onFilterSortType(String sortType);

    void onFilterClassificationAndBrands(String storeTypes, String brands, ArrayList<String> liveTags);
}
