package activitycenter;

import cn.DorteMex.domain.activity.ActivityBean;

/**
 * Called when an activity of the activity center (icon, popup list) is chosen.
 */
public interface ActivityCenterClickListener {

    void onActivityClick(ActivityBean activityBean);
}
