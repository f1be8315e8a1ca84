/*
 * Holds a tag's shown text and filter value plus a mutable selected flag; each string accepts a
 * capitalised key or a lower camelCase alternate, e.g. "ShowTag" or "showTag", and "FilterValue"
 * or "tagValue".
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TireTagServiceBean  implements Serializable {
    @SerializedName(alternate = "showTag", value = "ShowTag")
    private String showTag;
    @SerializedName(alternate = "tagValue", value = "FilterValue")
    private String filterValue;
    private boolean isSelected;

    /**
     * There is no no-argument constructor, so unless an InstanceCreator is registered, Gson
     * creates instances without running this one.
     */
    public TireTagServiceBean(String showTag, String filterValue) {
        super();
        this.showTag = showTag;
        this.filterValue = filterValue;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public String getShowTag() {
        return showTag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }
}
