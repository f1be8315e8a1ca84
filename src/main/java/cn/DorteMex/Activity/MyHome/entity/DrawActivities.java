/*
 * Holds a list of DrawActivitie items on top of BaseBean, and the getter and setter read and
 * replace that list reference directly.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class DrawActivities extends BaseBean {

    private List<DrawActivitie> DrawActivities;

    public List<DrawActivitie> getDrawActivities() {
        return DrawActivities;
    }

    public void setDrawActivities(List<DrawActivitie> drawActivities) {
        DrawActivities = drawActivities;
    }

}
