/*
 * Holds a tip block as a ServiceBaseItem: an image, jump text, image and target, a refer string, a
 * resource id, a single tips string plus a tipList, and an empty flag. Unlike the other item
 * types, it keeps its view type in a field that can be set.
 */
package cn.DorteMex.domain.store;

import java.util.List;

public class TabTips implements ServiceBaseItem {
    private String imageUrl;

    private String jumpImageUrl;
    private String jumpText;
    private String jumpUrl;
    private String refer;
    private int resourceId;
    /**
     * A single string kept alongside tipList; nothing here derives one from the other.
     */
    private String tips;
    private List<String> tipList;
    /**
     * Read by isEmpty() and written by setEmpty(); false until set.
     */
    private boolean isEmpty;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpImageUrl() {
        return jumpImageUrl;
    }

    /**
     * Defaults to 0 until setItemViewType is called, which matches TabItemListBean's fixed value;
     * callers that need another type must set it.
     */
    private int itemViewType;

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    public String getJumpText() {
        return jumpText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getRefer() {
        return refer;
    }

    public int getResourceId() {
        return resourceId;
    }

    public List<String> getTipList() {
        return tipList;
    }

    public String getTips() {
        return tips;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setJumpImageUrl(String jumpImageUrl) {
        this.jumpImageUrl = jumpImageUrl;
    }

    public void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setTipList(List<String> tipList) {
        this.tipList = tipList;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
