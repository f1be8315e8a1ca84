/*
 * Listener for the coupon-inflation popup, sharing a one-element boolean array with its creator so
 * that the award-pending flag it sets can be read outside. onConfirm marks the award as triggered
 * and requests it with a CouponReceiveObserver. onDismiss clears the flag and may then request the
 * award silently with a CouponCloseObserver, setting the flag again. Both observers read
 * sceneManager, moduleActions, template and builder back from this object.
 */
package cn.DorteMex.marketing;

import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.SceneInflationCouponDialog;

import com.core.android.R;

import wh.ActionListener;

public class CouponInflationCallback implements ActionListener {

    public final SceneMarketingManager sceneManager;
    public final ModuleActionList moduleActions;
    public final TemplateBean template;
    public final SceneInflationCouponDialog.Builder builder;
    /**
     * Only index 0 is used; the array is the caller's own, so writes here are seen by whoever
     * passed it in.
     */
    public final boolean[] awardPending;

    public CouponInflationCallback(SceneMarketingManager sceneManager,
                                   ModuleActionList moduleActions,
                                   TemplateBean template,
                                   SceneInflationCouponDialog.Builder builder,
                                   boolean[] mutableWrapper) {
        this.sceneManager = sceneManager;
        this.moduleActions = moduleActions;
        this.template = template;
        this.builder = builder;
        this.awardPending = mutableWrapper;
    }

    @Override
    public void onDismiss() {
        // Cleared first so a dismissal that sends no award request leaves the flag false.
        awardPending[0] = false;
        // 神策埋点：弹窗关闭上报神策
        SceneMarketingManager.invokeSensorPopup(sceneManager, moduleActions, SceneMarketingManager.getContext(sceneManager).getString(R.string.popup_close),
                SceneMarketingManager.getContext(sceneManager).getString(R.string.pick_coupon_inflation_success));
        // onConfirm sets the triggered flag, so closing the popup after a claim never sends a
        // second award request.
        if (moduleActions.isClosedSendCoupon() && !moduleActions.isPopupReceiveAwardTriggered()) {
            if (SceneMarketingManager.invokeCanInvokeReceiveAwardForSilentClose(sceneManager, moduleActions)) {
                // Set just before the request and left true; nothing in this class clears it when
                // the reply arrives.
                awardPending[0] = true;
                // 开关开启未领取之前弹窗关闭，直接调用领取接口
                SceneMarketingManager.invokeGetReceiveAward(
                        sceneManager, moduleActions, 3, new CouponCloseObserver(CouponInflationCallback.this));
            }
        }
    }

    @Override
    public boolean isAwardPending() {
        return awardPending[0];
    }

    @Override
    public void onConfirm() {
        // Set before the request so that a dismissal while the claim is still in flight skips the
        // silent award.
        moduleActions.setPopupReceiveAwardTriggered(true);
        // 神策埋点：点击领取按钮上报神策
        SceneMarketingManager.invokeSensorPopup(sceneManager, moduleActions,
                SceneMarketingManager.getContext(sceneManager).getString(R.string.popup_click),
                SceneMarketingManager.getContext(sceneManager).getString(R.string.pick_coupon_inflation_success));
        // 鹰眼点击领奖按钮请求接口
        SceneMarketingManager.invokeGetReceiveAward(
                sceneManager, moduleActions, 3, new CouponReceiveObserver(CouponInflationCallback.this));
    }
}
