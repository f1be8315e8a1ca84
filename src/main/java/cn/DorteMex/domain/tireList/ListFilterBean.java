/*
 * Pairs a list of TireListFilterBean items with an int position, storing the list reference
 * itself, so later changes to the caller's list show through getFilterItems.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

public class ListFilterBean implements Serializable {

    private List<TireListFilterBean> filterItems;

    private int position;

    public List<TireListFilterBean> getFilterItems() {
        return filterItems;
    }

    public int getPosition() {
        return position;
    }

    public void setFilterItems(List<TireListFilterBean> filterItems) {
        this.filterItems = filterItems;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
