/*
 * Holds one second-level option of the filter bar as a plain bean with a label, an int item value
 * and two independent flags, which default to null, 0 and false until set.
 */
package cn.DorteMex.domain.tire;

/**
 * 筛选栏二级筛选实体类
 */

public class TireSubPropertyEntity {
    /**
     * 筛选栏展示文本
     */
    private String itemName;
    /**
     * 筛选栏点击的筛选项item序号
     */
    private int itemValue;
    private boolean selected;
    /**
     * selected and temporary are separate flags, and nothing here keeps them consistent.
     */
    private boolean temporary;

    public String getItemName() {
        return itemName;
    }

    public int getItemValue() {
        return itemValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemValue(int itemValue) {
        this.itemValue = itemValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }
}
