/*
 * Describes one navigation tab in a tree. Each node has a name, a code, a feed code, landing and
 * selected flags, and an optional list of child nodes of the same type. This class puts no limit
 * on the tree's depth, and subNavigation stays null until set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSNavigationData implements Serializable {
    // 是否是落地页
    private boolean isLanding;
    // 是否被选择
    private boolean isSelect;
    // 标签名称
    private String navigationName;
    // 标签选择时传的code值
    private String navigationCode;
    private String feedCode;
    // 二级菜单
    private List<BBSNavigationData> subNavigation;

    public String getFeedCode() {
        return feedCode;
    }

    public String getNavigationCode() {
        return navigationCode;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public List<BBSNavigationData> getSubNavigation() {
        return subNavigation;
    }

    public boolean isLanding() {
        return isLanding;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFeedCode(String feedCode) {
        this.feedCode = feedCode;
    }

    public void setLanding(boolean landing) {
        isLanding = landing;
    }

    public void setNavigationCode(String navigationCode) {
        this.navigationCode = navigationCode;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubNavigation(List<BBSNavigationData> subNavigation) {
        this.subNavigation = subNavigation;
    }
}
