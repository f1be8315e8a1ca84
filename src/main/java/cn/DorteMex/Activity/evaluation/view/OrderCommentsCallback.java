/*
 * Minimal view contract for OrderCommentsPresenter: order comment data, plus the onStart and
 * onFailed inherited from LoadCallback.
 */
package cn.DorteMex.Activity.evaluation.view;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.stores.base.load.LoadCallback;

public interface OrderCommentsCallback extends LoadCallback{
    /**
     * 查询订单评论数据
     * @param selectOrderCommentsModel
     */
    void onSelectOrderComments(SelectOrderCommentsModelData selectOrderCommentsModel);
}
