package com.android.tuhukefu.bean;

import java.util.List;

/**
 * A titled list of robot menu entries; contentList may be null if it was never set.
 */
public class KeFuRobotMenuInfo extends BaseBean {
    private String title;
    private List<RobotMenuBean> contentList;

    public List<RobotMenuBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<RobotMenuBean> contentList) {
        this.contentList = contentList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Index of the batch of entries shown now; rows advance it to show the next batch. */
    private int curIndex;

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }
}
