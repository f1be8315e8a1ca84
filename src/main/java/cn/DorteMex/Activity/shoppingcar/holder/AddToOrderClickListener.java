/*
 * Callback for a tap on a promotion good, with its position and an int type.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import cn.DorteMex.Activity.shoppingcar.bean.PromotionGood;

public interface AddToOrderClickListener {
        void onItemClicck(PromotionGood Product, int position, int type);
}
