package cn.DorteMex.weidget.dropdown.bean;

import java.io.Serializable;

/**
 * @Description: Drop-down menu box implementation primary class
 */
public abstract class DropDownBaseBean implements Serializable {

    /**
     * Whether to select
     */
    private boolean selected = false;

    /**
     * The drop-down menu box panel for the editing selected
     */
    private boolean editSelected = false;

    /**
     * Text shown for this entry in the drop-down; each subclass supplies its own label.
     */
    public abstract String getShowText();

    public boolean isEditSelected() {
        return editSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Separate from selected, so a choice being edited in the panel can differ from the committed
     * one.
     */
    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
