package listener;

import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;

/**
 * Clicks on a live room goods row: the row's goods (may be null) and its position.
 */
public interface GoodsClickListener {

    void onGoodsClick(LiveGoodsListEntity data, int position);
}
