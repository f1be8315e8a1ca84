/*
 * Stores a tag id, a page number and a list of BBSFeedTopicItemData. Three constructors set
 * different subsets, leaving the rest null or 0.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description:标签页数据存储
 */
public class SaveTagEntity implements Serializable {

    /**
     * 标签ID
     */
    private String selectType;
    /**
     * 页数
     */
    private int page;
    /**
     * 标签数据
     */
    private List<BBSFeedTopicItemData> list;

    /**
     * Leaves selectType null and page 0.
     */
    public SaveTagEntity(List<BBSFeedTopicItemData> list) {
        this.list = list;
    }

    public SaveTagEntity(String selectType, int page) {
        this.selectType = selectType;
        this.page = page;
    }

    public SaveTagEntity(String selectType, int page, List<BBSFeedTopicItemData> list) {
        this.selectType = selectType;
        this.page = page;
        this.list = list;
    }

    public List<BBSFeedTopicItemData> getList() {
        // Never returns null: a null list yields a new empty ArrayList on every call, so items
        // added to that returned list are not kept in the entity.
        return list == null ? new ArrayList<>() : list;
    }

    public int getPage() {
        return page;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setList(List<BBSFeedTopicItemData> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }
}
