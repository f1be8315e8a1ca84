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
}
