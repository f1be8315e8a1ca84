/*
 * Gson model for one tab header, where the JSON key Tab fills tabTitle and TagType fills tagType,
 * with the rest of its behaviour inherited from BaseBean.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

public class HeadTabsTirePressure extends BaseBean {

    @SerializedName("TagType")
    private int tagType;

    @SerializedName("Tab")
    private String tabTitle;

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        return "HeadTabsTirePressure{" +
                "tabTitle='" + tabTitle + '\'' +
                ", tagType=" + tagType +
                '}';
    }
}
