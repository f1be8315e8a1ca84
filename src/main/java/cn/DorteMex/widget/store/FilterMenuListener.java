package cn.DorteMex.widget.store;

import cn.DorteMex.domain.store.bean.StoreListAreaBean;

/**
 * Receives the choices of the two-page (area, sort) store filter menu.
 */
public interface FilterMenuListener {

    /**
     * A sort was picked: tag is the request value, showTxt the label shown in the menu title.
     */
    void onItemSelected(String tag, String showTxt);

    void onFilterArea(StoreListAreaBean areaBean);
}
