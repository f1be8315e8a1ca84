/*
 * Carries a list of DrawActivitie entries under the field DrawActivities, alongside whatever
 * BaseBean holds; it adds no logic.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class DrawActivities extends BaseBean {

    private List<DrawActivitie> DrawActivities;

    public List<DrawActivitie> getDrawActivities() {
        return DrawActivities;
    }

    public void setDrawActivities(List<DrawActivitie> DrawActivities) {
        this.DrawActivities = DrawActivities;
    }
}
