/*
 * One filter option: its text plus a selection flag that starts false.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class TireFilter implements Serializable {
    private String filterContent;
    private boolean isSelected;

    /**
     * Sets only the text, so isSelected stays false until setSelected is called.
     */
    public TireFilter(String filterContent) {
        this.filterContent = filterContent;
    }

    public String getFilterContent() {
        return filterContent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFilterContent(String filterContent) {
        this.filterContent = filterContent;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
