/*
 * Holds one vehicle-model entry as strings and ints, together with layout values for the row that
 * shows it: a needed height and flags for first and last place in the list. Every method is a
 * plain getter or setter, so whatever fills the list must set these flags and the height itself.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * 描述 选车接口实体类
 */

public class FifthCarModelInfo implements Serializable {

    private String defaultPeltaVik;
    private String defaultPeltaVikSpecial;
    private String displacement;
    // 车辆选择展示名称
    private String displayName;
    // 车辆选择年款
    private String yearStyle;
    /**
     * tid and year are ints, so an unset value reads as 0 rather than null.
     */
    private int tid;
    private int year;
    // 需要的高度
    private int  needHeight;

    // 是否是第一条
    private boolean isFirstItem;
    // 是否是最后一条数据
    private boolean isLastItem;

    /**
     * 获取展示名
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged.
     */
    public void setDisplayName(String mDisplayName) {
        this.displayName = mDisplayName;
    }

    public String getYearStyle() {
        return yearStyle;
    }

    public void setYearStyle(String yearStyle) {
        this.yearStyle = yearStyle;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public int getNeedHeight() {
        return needHeight;
    }

    public void setNeedHeight(int needHeight) {
        this.needHeight = needHeight;
    }

    public String getDefaultPeltaVik() {
        return defaultPeltaVik;
    }

    public void setDefaultPeltaVik(String defaultPeltaVik) {
        this.defaultPeltaVik = defaultPeltaVik;
    }

    public String getDefaultPeltaVikSpecial() {
        return defaultPeltaVikSpecial;
    }

    public void setDefaultPeltaVikSpecial(String defaultPeltaVikSpecial) {
        this.defaultPeltaVikSpecial = defaultPeltaVikSpecial;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
