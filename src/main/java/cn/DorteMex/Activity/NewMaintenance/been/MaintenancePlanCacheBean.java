/*
 * Bundles a category list and a plan price with an optional type, activity id and pid. Only
 * categoryList and planPrice are set by the sole constructor; the other three stay null until
 * their setters run, and no no-argument constructor is declared.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class MaintenancePlanCacheBean implements Serializable {

    private String type;
    private List<NewMaintenanceCategory> categoryList;
    private String activityId;
    /**
     * The price is kept as text, so it must be parsed before any comparison or sum.
     */
    private String planPrice;
    private String pid;

    public MaintenancePlanCacheBean(List<NewMaintenanceCategory> categoryList, String planPrice) {
        this.categoryList = categoryList;
        this.planPrice = planPrice;
    }

    public String getActivityId() {
        return activityId;
    }

    public List<NewMaintenanceCategory> getCategoryList() {
        return categoryList;
    }

    public String getPid() {
        return pid;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public String getType() {
        return type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCategoryList(List<NewMaintenanceCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlanPrice(String planPrice) {
        this.planPrice = planPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

}
