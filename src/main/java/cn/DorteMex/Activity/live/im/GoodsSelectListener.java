/*
 * Single callback that receives the selected goods item and its int index.
 */
package cn.DorteMex.Activity.live.im;

import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;

public interface GoodsSelectListener {
    void onGoodsSelected(LiveGoodsListEntity goods, int index);
}
