/*
 * Callback contract for coupon actions: it toggles a loading dialog, reports per-tid state changes
 * and result codes, and delivers a received coupon with its bean.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;

public interface CouponActionListener {
    void showLoadingDialog(boolean showLoadingDialog);
    void onStateChanged(String tid, boolean success);
    void onCouponReceived(MembersOnlyCoupon coupon, ReceiveUserExclusiveBean bean);
    void onResultCode(String tid, int result);
}
