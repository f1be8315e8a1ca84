/*
 * Serializable pair of strings: a tab's type and its name.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class Tabs implements Serializable {

    private String tabType;
    private String tabName;

    public String getTabName() {
        return tabName;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
