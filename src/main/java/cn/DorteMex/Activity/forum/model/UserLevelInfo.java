package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One level tag of a forum user: its text and colour ("#RRGGBB").
 */
public class UserLevelInfo implements ListItem {

    private String tab;
    private String color;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setTab(jsonUtil.getString("tab"));
        setColor(jsonUtil.getString("color"));
    }

    @Override
    public UserLevelInfo newObject() {
        return new UserLevelInfo();
    }
}
