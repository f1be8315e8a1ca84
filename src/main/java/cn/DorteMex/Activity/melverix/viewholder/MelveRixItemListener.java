/*
 * Callbacks an implementer supplies to receive item selections and clicks, tab clicks, and
 * requests to show all products, a coupon dialog or a URL.
 */
package cn.DorteMex.Activity.melverix.viewholder;

import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;

public interface MelveRixItemListener {
    void onItemSelected(int position, String pid);
    void onItemClick(MelveRixProductItem item);
    void onTabClick(String tab);
    void showAllProduct();
    void showGetGiftCouponsDialog();
    void onAutofoilItemClick(String floatLinkUrl);
}
