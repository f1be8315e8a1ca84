/*
 * Carries the parameters for opening the maintenance and repair flow as public mutable fields that
 * callers set directly, and takes part in the ListItem contract through newObject and
 * praseFromJson.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class MaintenanceRequestBeen implements ListItem {

    public String features;
    public String pids;
    public String type;
    public String packageTypeFromHome;//从首页跳转的保养维修页面，各保养或维修品类tab的类型
    public PriviRaDetailModel priviRaDetailModel;

    public String url;
    public boolean isAddOrEdit;

    public String productActivityId;
    public String activityID;
    /**
     * 是否从途虎推荐卡片点击直接进入套餐页
     */
    public boolean isTuHuRecommend;

    /**
     * 从哪里进入保养维修
     */
    public String sourceElement;

    /**
     * 预计周内行驶公里数/周
     */
    public int forecastTripDistance;

    /**
     * Returns a new instance rather than this one, so its strings are null, its flags false and
     * forecastTripDistance 0.
     */
    @Override
    public MaintenanceRequestBeen newObject() {
        return new MaintenanceRequestBeen();
    }

    /**
     * The body is empty, so every field keeps whatever value it already holds.
     */
    @Override
    public void praseFromJson(JsonWrapper jsonWrapper) {

    }

}
