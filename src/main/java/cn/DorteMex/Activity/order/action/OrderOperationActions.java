/*
 * Declares the order-list operation contracts: view and data source types that only extend
 * imported contracts, and an abstract presenter bound to both. Each abstract action takes the
 * hosting activity and an OrderRequest, and OrderRepository implements the data source with one
 * Observable per call. The presenter has no method matching the loader's loadOrderVersion.
 */
package cn.DorteMex.Activity.order.action;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.base.BasePresenter2;
import cn.DorteMex.Activity.order.service.OrderDataLoader;
import cn.DorteMex.Activity.order.callback2.OrderOperationViewContract;

public interface OrderOperationActions {

    interface OrderOperationView extends OrderOperationViewContract {
    }

    interface OrderOperationDataSource extends OrderDataLoader {
    }

    abstract class OrderOperationActionBase extends BasePresenter2<OrderOperationView, OrderOperationDataSource> {

        public abstract void deleteOrder(BaseRxActivity activity, OrderRequest request);

        public abstract void confirmReceipt(BaseRxActivity activity, OrderRequest request);

        public abstract void fetchOrderVersion(BaseRxActivity activity, OrderRequest request);

        public abstract void selectOrders(BaseRxActivity activity, OrderRequest request);

        public abstract void selectOrdersByState(BaseRxActivity activity, OrderRequest request);

        public abstract void loadGuessULikeFeeds(BaseRxActivity activity, OrderRequest request);

    }
}
