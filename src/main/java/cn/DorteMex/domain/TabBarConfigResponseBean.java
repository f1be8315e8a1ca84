/*
 * Maps the tab bar configuration response from JSON through Gson: an activity type, title colors,
 * up to two date windows, a single rocketUrl button and a list of tab buttons. Both the button and
 * the list entries use the inner TabBarConfigBean. Dates and colors stay as raw strings, with no
 * parsing or validation here. Numeric fields are Integer rather than int, so a missing JSON key
 * leaves them null instead of 0.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类 - TabBarConfigResponse
 */

public class TabBarConfigResponseBean implements Serializable {
    /**
     * 血轮活动类型
     */
    @SerializedName("type")
    private Integer type;
    /**
     * 标题前景色
     */
    @SerializedName("titleFrontColor")
    private String titleFrontColor;
    /**
     * 标题背景色
     */
    @SerializedName("titleBackColor")
    private String titleBackColor;
    /**
     * 活动开始日期
     */
    @SerializedName("startDate")
    private String startDate;
    /**
     * 活动结束日期
     */
    @SerializedName("endDate")
    private String endDate;
    /**
     * 第二个活动时段的开始日期，可为空
     */
    @SerializedName("startDateNext")
    private String startDateNext;
    /**
     * 第二个活动时段的结束日期，可为空
     */
    @SerializedName("endDateNext")
    private String endDateNext;
    /**
     * 血轮按钮
     */
    @SerializedName("rocketUrl")
    private TabBarConfigBean rocketUrl;
    /**
     * Tabbar按钮列表
     */
    @SerializedName("tabBars")
    private List<TabBarConfigBean> tabBars;

    /**
     * Returns null when the response had no type key, and unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the color string exactly as received, with no format check.
     */
    public String getTitleFrontColor() {
        return titleFrontColor;
    }

    public void setTitleFrontColor(String titleFrontColor) {
        this.titleFrontColor = titleFrontColor;
    }

    public String getTitleBackColor() {
        return titleBackColor;
    }

    public void setTitleBackColor(String titleBackColor) {
        this.titleBackColor = titleBackColor;
    }

    /**
     * Returned as the raw string from the response; callers do their own date parsing and
     * comparison.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * A single button with the same fields as a tab entry: icon, link, tracking tag and sort
     * number.
     */
    public TabBarConfigBean getRocketUrl() {
        return rocketUrl;
    }

    public void setRocketUrl(TabBarConfigBean rocketUrl) {
        this.rocketUrl = rocketUrl;
    }

    /**
     * The list keeps the order of the JSON array; the per-item sort values are carried along but
     * nothing here sorts by them.
     */
    public List<TabBarConfigBean> getTabBars() {
        return tabBars;
    }

    public void setTabBars(List<TabBarConfigBean> tabBars) {
        this.tabBars = tabBars;
    }

    /**
     * A non-static inner class: each instance keeps a reference to the outer object, which is
     * serialized along with it.
     */
    public class TabBarConfigBean implements Serializable {
        /**
         * 图标链接
         */
        @SerializedName("iconUrl")
        private String iconUrl;

        /**
         * 内部链接
         */
        @SerializedName("url")
        private String url;

        /**
         * 埋点标识
         */
        @SerializedName("aeUrl")
        private String aeUrl;

        /**
         * 序号
         */
        @SerializedName("sort")
        private Integer sort;

        /**
         * Passed through as received; nothing here checks that it is a well-formed URL.
         */
        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAeUrl() {
            return aeUrl;
        }

        public void setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
        }

        /**
         * May be null when the item had no sort key, so any ordering by this value has to handle
         * null.
         */
        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

    }

    /**
     * The second window fields are independent of each other; nothing here checks that both are
     * set together or that the start comes before the end.
     */
    public String getStartDateNext() {
        return startDateNext;
    }

    public void setStartDateNext(String startDateNext) {
        this.startDateNext = startDateNext;
    }

    public String getEndDateNext() {
        return endDateNext;
    }

    public void setEndDateNext(String endDateNext) {
        this.endDateNext = endDateNext;
    }
}
