/*
 * Callback for a tap on a promotion good, passing its position and an int flag.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import cn.DorteMex.Activity.shoppingcar.bean.PromotionGood;

public interface OnPromotionItemClickListener {
    void onItemClicck(PromotionGood item, int position, int isClickcGood);
}
