package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 获取分享 id 的请求参数：活动类型与所在省市
 */
public class ShareIdReg implements Serializable {

    private String activityType;
    private String province;
    private String city;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
