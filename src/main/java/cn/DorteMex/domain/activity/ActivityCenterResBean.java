/*
 * Extends BaseBean with the activity center content, a display switch and an ActivitySettingBean,
 * all as plain properties with no logic.
 */
package cn.DorteMex.domain.activity;

import cn.DorteMex.domain.BaseBean;

public class ActivityCenterResBean extends BaseBean{

    private ActivityCenterBean ActivityCenter;
    /**
     * A primitive boolean, so it reads false when never set; it cannot be null, so an absent value
     * and an explicit false look the same.
     */
    private boolean ActivityCenterSwitch;//活动中心是否展示
    private ActivitySettingBean ActivitySetting;

    public ActivityCenterBean getActivityCenter() {
        return ActivityCenter;
    }

    public ActivitySettingBean getActivitySetting() {
        return ActivitySetting;
    }

    public boolean isActivityCenterSwitch() {
        return ActivityCenterSwitch;
    }

    public void setActivityCenter(ActivityCenterBean activityCenter) {
        ActivityCenter = activityCenter;
    }

    public void setActivityCenterSwitch(boolean activityCenterSwitch) {
        ActivityCenterSwitch = activityCenterSwitch;
    }

    public void setActivitySetting(ActivitySettingBean activitySetting) {
        ActivitySetting = activitySetting;
    }

}
