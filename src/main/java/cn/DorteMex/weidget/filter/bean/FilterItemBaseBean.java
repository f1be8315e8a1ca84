/*
 * Holds the configuration and current state of one filter item as a Serializable bean. A tag and
 * an action type are fixed at construction, and the bean also keeps a mutable action state, the
 * selected and grouped drop-down entries, a listener, a style list, a drop-down content class, a
 * sort default and a selection cap. Subclasses supply only the text to show. Most setters return
 * this so calls can be chained, but setActionState and setDropDownSelectedList return nothing.
 * Lists and the listener are stored and returned by reference, not copied.
 */
package cn.DorteMex.weidget.filter.bean;

import androidx.annotation.NonNull;

import cn.DorteMex.weidget.dropdown.THDesignDropDownContent;
import cn.DorteMex.weidget.dropdown.bean.DropDownBaseBean;
import cn.DorteMex.weidget.dropdown.bean.DropDownGroupBean;
import cn.DorteMex.weidget.filter.THDesignFilterItemView.ItemStyle;
import cn.DorteMex.weidget.filter.FilterItemActionListener;
import cn.DorteMex.weidget.filter.def.ActionState;
import cn.DorteMex.weidget.filter.def.ActionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class FilterItemBaseBean implements Serializable {

    private String mTag;
    /**
     * Set once in the constructor and never changed afterwards, so a different type needs a new
     * bean.
     */
    @ActionType
    private final int mActionType;
    /**
     * Starts at 0 until setActionState runs, which is the same value as STATE_0.
     */
    @ActionState
    private int mActionState;

    private List<DropDownBaseBean> mDropDownSelectedList;//已选中的下拉项
    private List<DropDownGroupBean> mDropDownGroupFilterList;//分组筛选列表
    private FilterItemActionListener mEventListener;
    private List<ItemStyle> mFilterItemStyleList;//过滤器 item 样式列表
    private Class<? extends THDesignDropDownContent> mDropDownContentViewClass;//下拉菜单类
    private boolean mClickSortAscDefault = true;//点击排序默认正序
    /**
     * Integer.MAX_VALUE means no limit. setSelectedMaxNum stores any value exactly as given,
     * including zero or a negative number.
     */
    private int mSelectedMaxNum = Integer.MAX_VALUE;//下拉多选模式，最大可选个数，默认无限制

    public FilterItemBaseBean(String mTag, int mActionType) {
        this.mTag = mTag;
        this.mActionType = mActionType;
    }

    public abstract String getShowText();

    public String getTag() {
        return mTag;
    }

    @ActionType
    public int getActionType() {
        return mActionType;
    }

    @ActionState
    public int getActionState() {
        return mActionState;
    }

    public void setActionState(@ActionState int actionState) {
        mActionState = actionState;
    }

    /**
     * Returns null until setDropDownSelectedList runs. The returned list is the stored one, so
     * changing it changes this bean.
     */
    public List<DropDownBaseBean> getDropDownSelectedList() {
        return mDropDownSelectedList;
    }

    public void setDropDownSelectedList(List<DropDownBaseBean> dropDownSelectedList) {
        mDropDownSelectedList = dropDownSelectedList;
    }

    public List<DropDownGroupBean> getDropDownGroupFilterList() {
        return mDropDownGroupFilterList;
    }

    public FilterItemBaseBean setDropDownGroupFilterList(List<DropDownGroupBean> dropDownGroupFilterList) {
        mDropDownGroupFilterList = dropDownGroupFilterList;
        return this;
    }

    public FilterItemActionListener getEventListener() {
        return mEventListener;
    }

    public FilterItemBaseBean setEventListener(FilterItemActionListener eventListener) {
        mEventListener = eventListener;
        return this;
    }

    /**
     * append item style list
     */
    public FilterItemBaseBean appendItemStyleList(@NonNull ItemStyle filterItemStyle) {
        // The list is created on the first append, so getFilterItemStyleList returns null until a
        // style is appended or a list is set.
        if (mFilterItemStyleList == null) {
            mFilterItemStyleList = new ArrayList<>();
        }
        mFilterItemStyleList.add(filterItemStyle);
        return this;
    }

    /**
     * set item style list
     */
    public FilterItemBaseBean setFilterItemStyleList(List<ItemStyle> list) {
        // Replaces the list by reference. A later appendItemStyleList adds to the caller's list,
        // and passing null makes the next append start a new one.
        mFilterItemStyleList = list;
        return this;
    }

    public List<ItemStyle> getFilterItemStyleList() {
        return mFilterItemStyleList;
    }

    public Class<? extends THDesignDropDownContent> getDropDownContentViewClass() {
        return mDropDownContentViewClass;
    }

    /**
     * custom drop down content view class
     */
    public FilterItemBaseBean setDropDownContentViewClass(Class<? extends THDesignDropDownContent> clazz) {
        mDropDownContentViewClass = clazz;
        return this;
    }

    public boolean isClickSortAscDefault() {
        return mClickSortAscDefault;
    }

    /**
     * init start sort is asc by default
     */
    public FilterItemBaseBean setClickSortAscDefault(boolean ascDefault) {
        mClickSortAscDefault = ascDefault;
        return this;
    }

    public FilterItemBaseBean setSelectedMaxNum(int maxNum) {
        mSelectedMaxNum = maxNum;
        return this;
    }

    public int getSelectedMaxNum() {
        return mSelectedMaxNum;
    }
}
