/*
 * Handles the reply to the award request sent when the user taps claim in the coupon-inflation
 * popup. It records a success or failure node, then on a data value of true plays the builder's
 * intro and marks inflation success. Any other reply shows a failure message, records a failed
 * node and closes the popup. Unlike CouponCloseObserver it does not check the context first and
 * never triggers a scheme refresh.
 */
package cn.DorteMex.marketing;

import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;

import com.core.android.R;

import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;

public class CouponReceiveObserver extends BaseMaybeObserverWithRequestId<Response<Boolean>> {

    public final CouponInflationCallback callback;

    public CouponReceiveObserver(CouponInflationCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResponse(boolean isSuccessfulResponse, Response<Boolean> booleanResponse, String reqId) {
        // 神策埋点：点击领取按钮是否成功获取到优惠券上报神策
        if (booleanResponse != null && booleanResponse.isSuccessful() && (booleanResponse.getData() == null || booleanResponse.getData())) {
            EventTracker.getInstance().trackPopupKeyNode(
                    SceneMarketingManager.getContext(callback.sceneManager).getString(R.string.popup_on_receive_award),
                    callback.template.getSchemeId(),
                    SceneMarketingManager.getQuerySchemeRequestId(callback.sceneManager),
                    SceneMarketingManager.getPageId3(callback.sceneManager),
                    "", "成功", reqId);
        } else {
            EventTracker.getInstance().trackPopupKeyNode(
                    SceneMarketingManager.getContext(callback.sceneManager).getString(R.string.popup_on_receive_award),
                    callback.template.getSchemeId(),
                    SceneMarketingManager.getQuerySchemeRequestId(callback.sceneManager),
                    SceneMarketingManager.getPageId3(callback.sceneManager),
                    "", "失败", reqId);
        }
        // Only an explicit true counts here; null data or a null response goes to the failure
        // path.
        if (booleanResponse != null && booleanResponse.getData() != null && booleanResponse.getData()) {
            // On success the popup stays open so the intro can play; only the failure path
            // dismisses it.
            callback.builder.playIntro();
            SceneMarketingManager.setInflationSuccess(callback.sceneManager, true);
        } else {
            NotifyMsgHelper.showMessageWithGravity(SceneMarketingManager.getContext(callback.sceneManager),
                    SceneMarketingManager.getContext(callback.sceneManager).getString(R.string.pick_coupon_inflation_failed),
                    false, 17);
            EventTracker.getInstance().trackNodeContentResult("鹰眼优惠券领取",
                    TextUtil.nullToEmpty(callback.template.getSchemeId()),
                    SceneMarketingManager.getPageId3(callback.sceneManager),
                    "领取优惠券失败");
            // Guarded because the manager may hold no popup dialog at this point.
            if (SceneMarketingManager.getPopupDialog(callback.sceneManager) != null) {
                SceneMarketingManager.getPopupDialog(callback.sceneManager).dismiss();
            }
        }
    }
}
