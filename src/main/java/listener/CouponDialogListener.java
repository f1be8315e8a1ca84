package listener;

import cn.DorteMex.domain.scene.ModuleActionList;

/**
 * Listener an order page passes to BaseConfirmActivity.onSceneCouponDialogManager for the
 * scene-marketing coupon dialog.
 */
public interface CouponDialogListener {

    /**
     * The scene request for this order type ended without a dialog; the page reloads its coupon
     * data.
     */
    void onReceiveCoupon(String orderType);

    /**
     * Whether the page currently allows the scene dialog; every callback is dropped while false.
     */
    boolean isShowDialog();

    /**
     * A scene scheme arrived with its module actions and the original data.
     */
    void onModuleAction(String action, ModuleActionList actionList, String extra);
}
