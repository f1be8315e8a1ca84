package cn.DorteMex.domain.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of the store-list filter panel: parentName is shown, parentCode is the request's
 * filterType, and labelList holds the choices, each shown by labelName and sent by labelCode.
 */
public class StoreFilterItemList implements Serializable {

    private String parentName;
    private String parentCode;
    private List<LabelListBean> labelList;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    /** The codes of the labels the user has selected in this group, in list order. */
    public ArrayList<String> getSelectedFilterList() {
        ArrayList<String> codes = new ArrayList<>();
        if (labelList != null) {
            for (LabelListBean label : labelList) {
                if (label != null && label.isSelected()) {
                    codes.add(label.getLabelCode());
                }
            }
        }
        return codes;
    }

    /** One choice of a filter group; showType 1 shows the icon instead of the name. */
    public static class LabelListBean implements Serializable {

        private String labelName;
        private String labelCode;
        private String icon;
        private int showType;
        private boolean selected;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(String labelCode) {
            this.labelCode = labelCode;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
