package app.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import app.mvp.BasePresenter2;
import app.order.submit.OrderSubmitService;
import app.ordersubmit.OrderSubmitActions;
import app.ordersubmit.callback.TireSuperOrderView;

/**
 * 地址 MVP 契约。
 */
public interface AddressContract {

    /**
     * 地址 Presenter。
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderSubmitActions {

        /**
         * 设置是否使用默认地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         * @param useDefaultAddress 是否使用默认地址
         */
        public abstract void setUseDefaultAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest, boolean useDefaultAddress);

        /**
         * 刷新地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void refreshAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 编辑地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void editAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 新增地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void addAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 删除地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void deleteAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 通过地址ID选择地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         * @param fromPayment        调用来源是否支付
         * @param addressId          地址ID
         */
        public abstract void selectAddressById(BaseRxActivity activity, CreateOrderRequest createOrderRequest, boolean fromPayment, int addressId);

        /**
         * 校验地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void verifyAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 加载地区列表
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void loadRegions(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 选择地区
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void selectRegion(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 保存地址
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void saveAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

        /**
         * 显示地址列表
         *
         * @param activity           所在 Activity
         * @param createOrderRequest 订单请求参数
         */
        public abstract void showAddressList(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
    }

    /**
     * The view side is OrderSubmitService. selectAddressById takes the address id as an int
     * together with a fromPayment flag.
     */
    interface View2 extends OrderSubmitService {
    }

    /**
     * The model side is TireSuperOrderView. setUseDefaultAddress and selectAddressById are the
     * only methods with extra arguments.
     */
    interface Model extends TireSuperOrderView {
    }
}
