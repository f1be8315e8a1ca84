package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * One tab of the store map: the code sent with the request and the name shown.
 */
public class MapTabInfo implements Serializable {

    private String tabCode;
    private String tabName;

    public String getTabCode() {
        return tabCode;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
