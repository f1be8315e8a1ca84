/*
 * Plain serializable filter with a type and its values; its field names match the lowercase
 * gateway pair in FilterData, so Gson writes them under the same keys.
 */
package cn.DorteMex.Activity.beauty.entity;

import java.io.Serializable;
import java.util.List;

public class GateWayFilterData implements Serializable {

    private String filterType;

    private List<String> filterValues;

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public List<String> getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(List<String> filterValues) {
        this.filterValues = filterValues;
    }
}
