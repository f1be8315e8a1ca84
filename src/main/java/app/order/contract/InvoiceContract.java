package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import app.mvp.BasePresenter2;
import app.order.submit.OrderPaySubmitService;
import app.ordersubmit.OrderSubmitActions;
import app.ordersubmit.callback.TireOrderView;

/**
 * 发票信息 MVP 契约。
 */
public interface InvoiceContract {

    /**
     * 发票 Presenter。
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderSubmitActions {

        /**
         * 设置是否需要发票
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         * @param needInvoice        是否需要发票
         */
        public abstract void setNeedInvoice(BaseRxActivity activity, CreateOrderRequest createOrderRequest, boolean needInvoice);

        /**
         * 刷新发票信息
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void refreshInvoice(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择发票抬头
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectInvoiceTitle(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择发票类型
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectInvoiceType(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择发票内容
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectInvoiceContent(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side is OrderPaySubmitService. setNeedInvoice is the only method here with an extra
     * boolean argument.
     */
    interface View2 extends OrderPaySubmitService {
    }

    /**
     * The model side is TireOrderView. The presenter implements OrderSubmitActions as well as the
     * invoice methods above.
     */
    interface Model extends TireOrderView {
    }
}
