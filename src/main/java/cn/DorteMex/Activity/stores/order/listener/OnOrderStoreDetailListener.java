package cn.DorteMex.Activity.stores.order.listener;

import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreData;

import java.util.List;

/**
 * 订单门店详情接口回调
 *
 */
public interface OnOrderStoreDetailListener extends OnResponseListener {

    /**
     * 当评论数据获取成功时回调
     *
     * @param data {@link StoreCommentData}
     */
    void onCommentSuccess(StoreCommentData data);

    /**
     * 当门店详情数据获取成功时回调
     *
     * @param data {@link StoreData}
     */
    void onStoreDetailData(StoreData data);

    /**
     * 当商品化评论数据获取成功时回调
     *
     */
    void onQualityCommentSuccess(List<StoreComment> storeCommentList);
}
