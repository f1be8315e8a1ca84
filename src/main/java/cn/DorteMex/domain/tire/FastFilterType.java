/*
 * Describes one quick filter chip for a tire list: its type, ids and display tags, an icon,
 * selected and expanded UI flags, and a list of TireSubPropertyEntity options. The helpers read
 * only the first option, so a chip with exactly one option acts as a plain filter whose label and
 * value come from that entry, while two or more mark it as having sub filters. Two separate flags
 * can make the chip temporary, and isTemporary combines them.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;
import java.util.List;

public class FastFilterType implements Serializable{

    private int filterType;
    private String chooseId;
    private String selectedSubProperty;
    private boolean temporary; // 算临时标签了吗
    private boolean isTempFastFilterItem; // 临时标签了吗
    private String iconUrl;
    private String displayTag;
    private String showTag;//指定显示标签，可能用于偏前筛选（定制)
    private String tagValue;//指定值，可能是value 可能是其他值，可能用于偏前筛选（定制）
    private String patternBrandName;//指定花纹、品牌
    private List<TireSubPropertyEntity> filterItemList;

    private boolean selected;

    private boolean expand;


    /**
     * True only for two or more options; a null list, an empty list or a single option all give
     * false.
     */
    public boolean hasSubFilter(){
        return this.filterItemList != null && this.filterItemList.size() > 1;
    }

    /**
     * Returns the first option's item name, or null when the list is null or empty or its first
     * entry is null; later options are never read.
     */
    public String getFilterContent(){
        if(filterItemList != null && !filterItemList.isEmpty()){
            TireSubPropertyEntity tireSubPropertyEntity = filterItemList.get(0);
            if(tireSubPropertyEntity != null){
                return tireSubPropertyEntity.getItemName();
            }
        }
        return null;
    }

    /**
     * Uses the same guards as getFilterContent, but turns the first option's value into text with
     * String.valueOf, and returns null rather than a string when there is no usable first option.
     */
    public String getFilterValue(){
        if(filterItemList != null && !filterItemList.isEmpty()){
            TireSubPropertyEntity tireSubPropertyEntity = filterItemList.get(0);
            if(tireSubPropertyEntity != null){
                return String.valueOf(tireSubPropertyEntity.getItemValue());
            }
        }
        return null;
    }

    public String getChooseId() {
        return chooseId;
    }

    public String getDisplayTag() {
        return displayTag;
    }

    public List<TireSubPropertyEntity> getFilterItemList() {
        return filterItemList;
    }

    public int getFilterType() {
        return filterType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectedSubProperty() {
        return selectedSubProperty;
    }

    public String getShowTag() {
        return showTag;
    }

    public String getTagValue() {
        return tagValue;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * True when either temporary or isTempFastFilterItem is set; for example temporary false with
     * isTempFastFilterItem true still gives true, so code that needs only the second flag must
     * call isTempFastFilterItem.
     */
    public boolean isTemporary() {
        return temporary || isTempFastFilterItem;
    }

    public void setChooseId(String chooseId) {
        this.chooseId = chooseId;
    }

    public void setDisplayTag(String displayTag) {
        this.displayTag = displayTag;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFilterItemList(List<TireSubPropertyEntity> filterItemList) {
        this.filterItemList = filterItemList;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedSubProperty(String selectedSubProperty) {
        this.selectedSubProperty = selectedSubProperty;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getPatternBrandName() {
        return patternBrandName;
    }

    public void setPatternBrandName(String patternBrandName) {
        this.patternBrandName = patternBrandName;
    }

    public boolean isTempFastFilterItem() {
        return isTempFastFilterItem;
    }

    public void setTempFastFilterItem(boolean tempFastFilterItem) {
        isTempFastFilterItem = tempFastFilterItem;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }
}
