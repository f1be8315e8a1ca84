/*
 * Models a named group of store sort or filter choices, each choice being a ChildSortFilter with a
 * name, a code, a number and a default-selection flag. The outer object and its children are
 * Serializable, so the whole tree can go through standard Java serialization, which also requires
 * the List held in childFilters to be serializable.
 */
package cn.DorteMex.domain.store.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店选择条件列表
 */

public class StoreSortFilterList implements Serializable {

    private String showName;
    private List<ChildSortFilter> childFilters;

    public List<ChildSortFilter> getChildFilters() {
        return childFilters;
    }

    public String getShowName() {
        return showName;
    }

    public void setChildFilters(List<ChildSortFilter> childFilters) {
        this.childFilters = childFilters;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Static nested class, so it can be built without an outer StoreSortFilterList; sortNum starts
     * at 0 and defaultSelect at false.
     */
    public static class ChildSortFilter implements Serializable {

        private String sortName;
        private String sortCode;
        private int sortNum;
        private boolean defaultSelect;

        public String getSortCode() {
            return sortCode;
        }

        public String getSortName() {
            return sortName;
        }

        public int getSortNum() {
            return sortNum;
        }

        public boolean isDefaultSelect() {
            return defaultSelect;
        }

        public void setDefaultSelect(boolean defaultSelect) {
            this.defaultSelect = defaultSelect;
        }

        public void setSortCode(String sortCode) {
            this.sortCode = sortCode;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }
    }
}
