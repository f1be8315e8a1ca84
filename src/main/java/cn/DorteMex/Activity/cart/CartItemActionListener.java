/*
 * Callbacks for unified cart rows of UnifyCartEntity, keyed by adapter position. They cover count
 * changes, checking, selection, removal, reordering and clearing.
 */
package cn.DorteMex.Activity.cart;

import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;

/**
 * 统一购物车
 * <p>
 * 普通产品 、抽奖品、福利品 的业务类型
 * 修改数量、是否选中
 */
public interface CartItemActionListener {


    /**
     * 普通产品、福利品、抽奖品 统一购物车 修改数量、是否选中
     *
     */

    void onUnifyItemDecreased(UnifyCartEntity entity, int adapterPosition);

    void onUnifyItemChecked(UnifyCartEntity entity, int adapterPosition);

    @Deprecated
    void onUnifyItemCountChangedLegacy(UnifyCartEntity entity, int adapterPosition);


    void onUnifyItemIncreased(UnifyCartEntity entity, int adapterPosition);

    void onUnifyItemRemoved(int adapterPosition);

    /**
     * The position comes before the entity, the opposite order to the other entity callbacks.
     */
    void onUnifyItemSelected(int adapterPosition, UnifyCartEntity dataEntity);

    /**
     * A reorder is reported as a source and a target adapter position.
     */
    void onUnifyItemsMoved(int fromPosition, int toPosition);

    void onUnifyCartCleared();

    void remove(int pos);
}
