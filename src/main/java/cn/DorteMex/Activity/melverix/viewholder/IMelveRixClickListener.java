/*
 * Callbacks for taps on tabs, show-all, the gift coupon dialog, and list items by position or
 * entity.
 */
package cn.DorteMex.Activity.melverix.viewholder;

import cn.DorteMex.Activity.melverix.entity.MelveRixEntity;

public interface IMelveRixClickListener {

    void onTabClick(String msg);

    void showAllProduct();

    void showGetGiftCouponsDialog();

    void onItemSelected(int position);

    void onItemClick(MelveRixEntity entity);
}
