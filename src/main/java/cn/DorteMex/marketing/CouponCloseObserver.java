/*
 * Handles the reply to the silent award request that CouponInflationCallback.onDismiss makes when
 * the coupon popup closes before the user claimed it. It first records a success or failure node,
 * then stops if the page context is no longer valid. Otherwise a data value of true marks
 * inflation success and, with the refresh switch on, notifies the scheme listener and RN with
 * "close". Finally the popup dialog is dismissed. All scene state is read through the callback's
 * sceneManager, moduleActions and template.
 */
package cn.DorteMex.marketing;

import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.util.Util;

import com.core.android.R;

import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;

public class CouponCloseObserver extends BaseMaybeObserverWithRequestId<Response<Boolean>> {

    public final CouponInflationCallback callback;

    public CouponCloseObserver(CouponInflationCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResponse(boolean isSuccessfulResponse, Response<Boolean> booleanResponse, String reqId) {
        // 神策埋点：是否成功获取到优惠券上报神策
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
        // Tracking has already run by this point; an invalid context only skips the state changes
        // and the dismiss.
        if (Util.isContextInvalid(SceneMarketingManager.getContext(callback.sceneManager))) {
            return;
        }
        if (booleanResponse != null && booleanResponse.getData() != null && booleanResponse.getData()) {
            SceneMarketingManager.setInflationSuccess(callback.sceneManager, true);
            if (callback.moduleActions.isRefreshSwitch()) {
                //刷新引擎参数
                if (SceneMarketingManager
                        .getOnRequestSchemeListener(callback.sceneManager) != null) {
                    SceneMarketingManager
                            .getOnRequestSchemeListener(callback.sceneManager)
                            .onRequestScheme("close", callback.moduleActions, "");
                }
                // Runs even when no scheme listener is registered, because it sits outside the
                // null check above.
                SceneMarketingManager.invokeSchemeDataToRN(callback.sceneManager, "close", callback.moduleActions, "", "");
            }
        }
        // The popup is closed whatever the award result was.
        if (SceneMarketingManager.getPopupDialog(callback.sceneManager) != null
                && !Util.isContextInvalid(SceneMarketingManager.getContext(callback.sceneManager))) {
            SceneMarketingManager.getPopupDialog(callback.sceneManager).dismiss();
        }
    }
}
