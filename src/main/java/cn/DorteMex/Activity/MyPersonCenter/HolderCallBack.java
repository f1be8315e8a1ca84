/*
 * Callbacks a holder uses to reach its host: toggle a loading dialog, report an order's status or
 * flag change, and pass on a received exclusive gift coupon.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;

public interface HolderCallBack {

    void showLoadingDialog(boolean show);

    void onStatusChanged(String orderId, int isOrderId);

    void onFlagChanged(String orderId,boolean flag);

    /**
     * 专属礼包回调
     * @param coupon
     * @param activities
     */
    void onPrizeReceived(MembersOnlyCoupon coupon, ReceiveUserExclusiveBean activities);
}
