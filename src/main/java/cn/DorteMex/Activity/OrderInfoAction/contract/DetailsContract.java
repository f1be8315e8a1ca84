/*
 * Binds the order details view and model interfaces to an abstract presenter whose methods each
 * take the hosting activity and a DetailsReturnBase carrying the order's fields. Its thirteen
 * methods line up one to one, by name, with the thirteen fetch methods of DetailsModel, covering
 * loads such as details, status head and cancel reasons and actions such as urge, cancel and price
 * protection. Implementations reach the model and view through the inherited protected fields, and
 * a callback that runs after detachView finds view null.
 */
package cn.DorteMex.Activity.OrderInfoAction.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.base.OrderInfoPresenterManager;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.model.DetailsModel;
import cn.DorteMex.Activity.OrderInfoAction.view.OrderDetailsView;

/**
 * 订单详情--presenter及view层
 */
public interface DetailsContract {

    interface Model extends DetailsModel {
    }

    interface View extends OrderDetailsView {
    }

    abstract class Presenter extends OrderInfoPresenterManager<View, Model> {

        public abstract void loadOrderDetails(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void loadStatusHead(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void urgeOrder(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void updateOrderStatus(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void loadHotLine(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void loadExtendInfo(BaseRxActivity activity, DetailsReturnBase baseData);

        /**
         * The cancel reason and any free-text remark travel in baseData; the model sends the
         * remark only for the reason 其他.
         */
        public abstract void cancelOrder(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void confirmReceipt(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void loadPopUpAds(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void loadContactInfo(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void remindOrder(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void loadCancelReasons(BaseRxActivity activity, DetailsReturnBase baseData);

        public abstract void applyPriceProtection(BaseRxActivity activity, DetailsReturnBase baseData);
    }

}
