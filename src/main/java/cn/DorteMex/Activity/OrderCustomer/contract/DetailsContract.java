/*
 * Groups the types for loading one after-sale request's details: View and Model add nothing to
 * DetailsView and DetailsModel, and Presenter declares one load that takes the activity and a
 * CustomerReturnBase with the query fields.
 */
package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerPresenterManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.model.DetailsModel;
import cn.DorteMex.Activity.OrderCustomer.view.DetailsView;

/**
 * 售后申请详情
 */
public interface DetailsContract {

    interface View extends DetailsView {
    }

    interface Model extends DetailsModel {
    }

    abstract class Presenter extends CustomerPresenterManager<View, Model> {
        /**
         * 获取售后申请详情
         */
        public abstract void loadReturnDetails(BaseRxActivity activity, CustomerReturnBase params);
    }
}
