/*
 * Groups a title with a list of MaintenanceActivityReward entries for
 * ConfirmMaintenanceOrderData's activityRewardInfo. The list getter returns the stored list
 * itself, so it may be null and changes made to it reach this object.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;
import java.util.List;

public class MaintenanceActivityRewardInfo implements Serializable {
    private List<MaintenanceActivityReward> activityRewards;
    private String title;

    public List<MaintenanceActivityReward> getActivityRewards() {
        return activityRewards;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityRewards(List<MaintenanceActivityReward> activityRewards) {
        this.activityRewards = activityRewards;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
