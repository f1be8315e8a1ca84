/*
 * Carries a list of ActionResult entries on top of BaseBean's fields; the list stays null until
 * setActivities is called.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class ActionResults extends BaseBean {
    private List<ActionResult> Activities;

    public List<ActionResult> getActivities() {
        return Activities;
    }

    public void setActivities(List<ActionResult> activities) {
        Activities = activities;
    }
}
