/*
 * Holds one install label and its colour, read from the "Tab" and "Color" JSON keys by
 * praseFromJson. newObject gives the blank instance that a list parser copies for each element.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class InstallTab implements ListItem {

    private String Tab;
    private String Color;

    public String getTab() {
        return Tab;
    }

    public void setTab(String tab) {
        Tab = tab;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    @Override
    public InstallTab newObject() {
        return new InstallTab();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // Both fields stay null until this runs, because no constructor sets them.
        setTab(parser.getString("Tab"));
        setColor(parser.getString("Color"));
    }

}
