package contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.Activity.order.service.OrderSonRepository;

import app.mvp.BasePresenter2;

/**
 * Contract of the order list module: the list loads pages of orders, and a row can delete its
 * order or confirm its receipt.
 */
public interface OrderSonContract {

    interface OrderSonView extends LoadingView {
        void onOrderDeleteStatus(String orderId, int position, Boolean isSuccess);

        void onConfirmReceiptStatus(OrderInfoBaseBean bean);

        void onLoadSelectOrdersVersion(OrderSonResponse data);
    }

    abstract class OrderSonPresenter extends BasePresenter2<OrderSonView, OrderSonRepository> {

        public abstract void deleteOrder(BaseRxActivity activity, OrderRequest request);

        public abstract void confirmReceipt(BaseRxActivity activity, OrderRequest request);

        public abstract void loadOrderList(BaseRxActivity activity, OrderRequest request);
    }
}
