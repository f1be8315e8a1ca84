/*
 * Records one chosen filter as a type code and display text, together with the grid and list
 * positions it came from.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

public class TireFilterTagEntity implements Serializable {
    private int filterType; // 筛选条件类型
    private int gridPosition; // grid空间 position
    private int listPosition; // list控件 position
    private String showText; // 展示文本

    /**
     * Only the type and text are set here. Both positions stay 0 until setGridPosition and
     * setListPosition are called, so a value of 0 cannot distinguish an unset position from the
     * first item.
     */
    public TireFilterTagEntity(int filterType, String showText) {
        this.filterType = filterType;
        this.showText = showText;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getGridPosition() {
        return gridPosition;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getShowText() {
        return showText;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setGridPosition(int position) {
        this.gridPosition = position;
    }

    public void setListPosition(int position) {
        this.listPosition = position;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
