/*
 * Callbacks that let a row report taps and selections to its host. MelveRixItemViewHolder calls
 * onItemSelected, onItemClick and onAutofoilItemClick.
 */
package cn.DorteMex.Activity.melverix.viewholder;

import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;

public interface OnMelveRixItemListener {
    void onTabClick(String tabName);
    void onItemSelected(int tabId, String pid);
    void onItemClick(MelveRixProductItem item);
    void showGetGiftCouponsDialog();
    void showAllProduct();
    void onAutofoilItemClick(String url);
}
