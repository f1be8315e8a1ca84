/*
 * Callback for a tap on a whole member-only coupon list item, receiving its coupon.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons;

import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;

public interface MemberOnlyListAdapterListener {

    /**
     * 点击了整个item
     */
    void onClickItem(MembersOnlyCoupon coupon);
}
