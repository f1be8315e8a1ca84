package cn.DorteMex.Activity.OrderCenterCore.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderPresenterManager;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.model.OrderInfoPressModel;
import cn.DorteMex.Activity.OrderCenterCore.view.OrderInfoPressView;

/**
 * 用户中心（根据Type,加载不同类型的订单）
 */
public interface OrderListContract {
    /**
     * View side of the order list; all callbacks come from OrderInfoPressView.
     */
    interface View extends OrderInfoPressView {
    }

    /**
     * Model side; OrderInfoPressProduct is the shown implementation and also offers
     * loadRecommendProducts, which this presenter does not declare.
     */
    interface Model extends OrderInfoPressModel {
    }

    /**
     * Each method takes the activity for scheduling and an OrderRequest carrying ids, type and
     * page.
     */
    abstract class Presenter extends BaseOrderPresenterManager<View, Model> {
        public abstract void loadOrderInfoStatus(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 加载订单列表三个状态最新一条数据
        public abstract void loadOrderStates(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 确认收货
        public abstract void confirmReceipt(BaseRxActivity rxActivity, OrderRequest orderRequest);
        /**
         * Order detail request; the body comes back raw, so the presenter does the parsing.
         */
        public abstract void loadOrderDetail(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 请求版本号
        public abstract void loadOrderVersion(BaseRxActivity rxActivity, OrderRequest orderRequest);
        // 订单列表
        public abstract void loadOrders(BaseRxActivity rxActivity, OrderRequest orderRequest);
    }
}
