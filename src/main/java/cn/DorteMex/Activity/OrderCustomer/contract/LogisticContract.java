/*
 * Groups the return-shipping types: View and Model add nothing to LogisticsView and
 * LogisticsModel, and Presenter declares three actions.
 */
package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerPresenterManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.model.LogisticsModel;
import cn.DorteMex.Activity.OrderCustomer.view.LogisticsView;

/**
 * 物流
 */
public interface LogisticContract {

    interface View extends LogisticsView {
    }

    interface Model extends LogisticsModel {
    }

    abstract class Presenter extends CustomerPresenterManager<View, Model> {
        /**
         * Loads shipping info for the return identified in params.
         */
        public abstract void loadLogisticsInfo(BaseRxActivity activity, CustomerReturnBase params);

        /**
         * Sends the return's tracking details held in params.
         */
        public abstract void submitReturnLogistics(BaseRxActivity activity, CustomerReturnBase params);

        /**
         * Takes only the activity; the company list needs no request fields.
         */
        public abstract void loadDeliveryCompanies(BaseRxActivity activity);

    }
}
