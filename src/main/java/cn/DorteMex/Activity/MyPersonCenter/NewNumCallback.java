package cn.DorteMex.Activity.MyPersonCenter;

import app.json2.JsonResponse;
import cn.DorteMex.Activity.MyPersonCenter.Entity.UserInfo;
import cn.DorteMex.util.HttpRequest;
import cn.DorteMex.util.PreferenceUtil;

/**
 * Answer of MyOrderUI's user counts request (/user/UserInfoNewNew): keeps the number of orders
 * waiting for a review under "OrderEvaluationCount", where MyOrderUI reads it, and updates the
 * screen's badge. A failed or empty answer changes nothing.
 */
class NewNumCallback implements HttpRequest.JsonCallback {

    private final MyOrderUI activity;

    NewNumCallback(MyOrderUI activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonResult(JsonResponse result) {
        if (result == null || !result.isSuccessful() || !result.has("UserInfo") || activity.isFinishing()) {
            return;
        }
        UserInfo info = result.getObject("UserInfo", new UserInfo());
        if (info == null) {
            return;
        }
        int count = info.getOrderEvaluationCount();
        PreferenceUtil.putInt(activity, "OrderEvaluationCount", count, PreferenceUtil.SP_KEY.TH_TABLE);
        activity.OrderEvaluationCount = count;
        activity.badgeView.setText(count + "");
        if (count > 0) {
            activity.badgeView.show();
        } else {
            activity.badgeView.hide();
        }
    }
}
