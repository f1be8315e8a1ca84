/*
 * Contract through which person-center logic reports tab counts, switch states, loading-dialog
 * visibility and coupon results back to its host.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;

public interface MyCenterCallback {
    void setTabCount(String tabId, int count);

    void setSwitchState(String status, boolean isOpen);

    void showLoadingDialog(boolean isShow);

    void showCouponResult(MembersOnlyCoupon coupon, ReceiveUserExclusiveBean receiveBean);
}
