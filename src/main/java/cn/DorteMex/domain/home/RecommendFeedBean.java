/*
 * Describes one entry in a recommendation feed: an element id and type, the element's details as
 * an ElementInfoBean, and the tab, time and page it belongs to.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;
import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

import java.io.Serializable;

/**
 * 猜你喜欢实体类
 *
 */

public class RecommendFeedBean implements Serializable {

    /**
     * Id and type carry CustomParamName tags (ID and TYPE) as well as Gson names. Both are strings
     * here, while HomeProductInfo keeps its TYPE field as an int.
     */
    @CustomParamName(ParamName.ID)
    @SerializedName(value = "ElementId", alternate = "elementId")
    private String elementId;
    @CustomParamName(ParamName.TYPE)
    @SerializedName(value = "ElementType", alternate = "elementType")
    private String elementType;
    @SerializedName(value = "ElementInfo", alternate = "elementInfo")
    private ElementInfoBean elementInfoBean;

    /**
     * These three fields have no SerializedName, so Gson uses the field names "tab", "nowTime" and
     * "pageIndex" as keys; pageIndex is 0 when never set.
     */
    private String tab;
    private String nowTime;
    private int pageIndex;

    public String getElementId() {
        return elementId;
    }

    public ElementInfoBean getElementInfoBean() {
        return elementInfoBean;
    }

    public String getElementType() {
        return elementType;
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getTab() {
        return tab;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setElementInfoBean(ElementInfoBean elementInfoBean) {
        this.elementInfoBean = elementInfoBean;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
