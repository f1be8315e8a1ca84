/*
 * Declares the sub-order contracts: view and data source types that only extend imported
 * contracts, and an abstract presenter bound to both. Its four actions take the activity and an
 * OrderRequest and match the four Observable methods of OrderSonLoader, which OrderSonRepository
 * implements.
 */
package cn.DorteMex.Activity.order.action;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.base.BasePresenter2;
import cn.DorteMex.Activity.order.service.OrderSonLoader;
import cn.DorteMex.Activity.order.view.OrderSonViewContract;

public interface OrderSonActions {
    interface OrderSonView extends OrderSonViewContract {
    }

    interface OrderSonDataSource extends OrderSonLoader {
    }

    abstract class OrderSonActionBase extends BasePresenter2<OrderSonView, OrderSonDataSource> {
        public abstract void deleteOrder(BaseRxActivity activity, OrderRequest request);

        public abstract void confirmReceipt(BaseRxActivity activity, OrderRequest request);

        public abstract void fetchOrderVersion(BaseRxActivity activity, OrderRequest request);

        public abstract void loadOrderSonList(BaseRxActivity activity, OrderRequest request);

    }
}
