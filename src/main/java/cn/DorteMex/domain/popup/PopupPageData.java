/*
 * A response wrapper extending BaseBean whose only field of its own is the PopupPageBean list from
 * the "Pages" key, which is null when that key is missing.
 */
package cn.DorteMex.domain.popup;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopupPageData extends BaseBean {

    @SerializedName(value = "Pages")
    private List<PopupPageBean> popupPages;

    public List<PopupPageBean> getPopupPages() {
        return popupPages;
    }

    public void setPopupPages(List<PopupPageBean> popupPages) {
        this.popupPages = popupPages;
    }
}
