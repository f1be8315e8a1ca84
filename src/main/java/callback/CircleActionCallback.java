package callback;

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;

/**
 * Result of a join or leave action on a car circle: whether it succeeded, and the circle detail
 * (the refreshed one on success, the one passed in otherwise).
 */
public interface CircleActionCallback {

    void onResult(boolean isAdd, BBSCircleDetailData responseData);

}
