package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.home.AreaInfo2;

import java.io.Serializable;

/**
 * Request body for the tire recommend config: the product, its activity and the user's area.
 */
public class TireRecommendConfigReq implements Serializable {

    private String pid;
    private String activityId;
    private AreaInfo2 areaInfo;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }
}
