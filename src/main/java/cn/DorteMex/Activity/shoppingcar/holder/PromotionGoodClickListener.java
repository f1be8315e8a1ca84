package cn.DorteMex.Activity.shoppingcar.holder;

import cn.DorteMex.Activity.shoppingcar.bean.PromotionGood;

/**
 * Clicks on a promotion good row: type 1 for the add icon, 0 for the row itself.
 */
public interface PromotionGoodClickListener {

    void onItemClicck(PromotionGood item, int pos, int type);
}
