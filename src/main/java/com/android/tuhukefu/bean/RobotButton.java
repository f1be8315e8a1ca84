package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * The "robotButton" attribute of a robot message: the scene and tab of the dynamic list it opens.
 */
public class RobotButton implements Serializable {

    private String sceneType;
    private String tabType;

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
