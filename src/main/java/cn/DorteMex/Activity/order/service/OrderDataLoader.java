/*
 * Contract for the order list screen's network calls: each method takes the activity and an
 * OrderRequest and returns an Observable of the parsed reply, or a raw ResponseBody for the two
 * version calls. OrderRepository implements it through OrderOperationActions.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.domain.home.UserFeedsData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface OrderDataLoader {

    Observable<OrderInfoStatus> deleteOrder(BaseRxActivity activity, OrderRequest request);

    Observable<OrderInfoStatus> confirmReceipt(BaseRxActivity activity, OrderRequest request);

    Observable<ResponseBody> fetchOrderVersion(BaseRxActivity activity, OrderRequest request);

    Observable<OrderSimpleListData> selectOrders(BaseRxActivity activity, OrderRequest request);

    Observable<OrderSimpleListData> selectOrdersByState(BaseRxActivity activity, OrderRequest request);

    /**
     * Declared alongside fetchOrderVersion with the same signature; OrderRepository builds the
     * same request for both.
     */
    Observable<ResponseBody> loadOrderVersion(BaseRxActivity activity, OrderRequest request);

    Observable<UserFeedsData> loadGuessULikeFeeds(BaseRxActivity activity, OrderRequest request);

}
