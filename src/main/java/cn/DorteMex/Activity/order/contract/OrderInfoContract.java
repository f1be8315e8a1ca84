package cn.DorteMex.Activity.order.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.base.OrderInfoPresenterManager;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderEditorExpectTime;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderInfoAction.model.DetailsModel;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.tireInfo.HotLineBean;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Order detail page: the callbacks the page receives and the requests its presenter makes. Every
 * request takes the page (for scheduling and lifecycle) and the order's request data.
 */
public interface OrderInfoContract {

    interface View {
        void onLoadOrderInfoHeadData(OrderInfoHeadData headData);

        void onLoadOrderFetchDetailsData(ResponseBody responseBody);

        void onLoadOrderContact(OrderContactInfo contactInfo);

        void onLoadUpdateOrderStatus(BaseBean baseBean);

        /**
         * isNew tells which cancel flow the reasons belong to (1: the new cancel request).
         */
        void onLoadCancelReason(ResponseBody responseBody, int isNew);

        void onLoadOrderConfirm(OrderConfirmCancelData data);

        void onLoadOrderCancel(OrderConfirmCancelData data);

        void onLoadOrderCancelNew(OrderConfirmCancelDataNew data);

        void onLoadOrderRemind(BaseBean baseBean);

        void onLoadOrderUrge(BaseBean baseBean);

        void onLoadPriceProtection(String url);

        void onLoadPriceProtectionErrorMessage(String message);

        void onLoadCarProductOrderExtendInfo(OrderListExtendData extendData);

        void onLoadOrderHotLine(HotLineBean hotLineBean);

        void onLoadOrderPopUpAds(OrderPopUpAds popUpAds);

        void onLoadDelayOrder(OrderDelayData data);

        void onLoadUserExpectTimeData(UserExpectTimeData data);

        void onLoadUserExpectTimeFailed(String errorMsg);

        void onModifyExpectTimeData(OrderEditorExpectTime data);

        /** After-sale records of the order (data.afterSales); null when there are none. */
        void customerReturnGoodsInfo(List<RefundCustomerSales> list);
    }

    abstract class Presenter extends OrderInfoPresenterManager<View, DetailsModel> {

        public abstract void loadOrderHead(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void loadOrderFetch(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void loadPopUpAds(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void loadHotLine(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void loadCustomerInfo(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void loadCarService(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void loadReceiveUpSendCar(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void loadUserExpectTime(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void updateExpectTime(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void cancelOrder(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void confirmReceive(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void remindShipment(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void urgeOrder(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void applyPriceProtection(BaseRxActivity activity, DetailsReturnBase base);
    }
}
