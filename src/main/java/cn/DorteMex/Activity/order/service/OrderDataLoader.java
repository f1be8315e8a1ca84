package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.domain.home.UserFeedsData;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Network calls behind the order list screen; each returns an observable built for the given
 * activity.
 */
public interface OrderDataLoader {

    z<OrderInfoStatus> deleteOrder(BaseRxActivity activity, OrderRequest request);

    z<OrderInfoStatus> confirmReceipt(BaseRxActivity activity, OrderRequest request);

    /**
     * Yields the raw response body, so callers parse the version data themselves.
     */
    z<e0> fetchOrderVersion(BaseRxActivity activity, OrderRequest request);

    z<OrderSimpleListData> selectOrders(BaseRxActivity activity, OrderRequest request);

    z<OrderSimpleListData> selectOrdersByState(BaseRxActivity activity, OrderRequest request);

    /**
     * Takes the same input as fetchOrderVersion and returns the same raw body type.
     */
    z<e0> loadOrderVersion(BaseRxActivity activity, OrderRequest request);

    z<UserFeedsData> loadGuessULikeFeeds(BaseRxActivity activity, OrderRequest request);

}
