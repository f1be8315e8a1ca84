/*
 * Groups the types for loading the after-sale request list: View and Model add nothing to
 * CustomerView and CustomerModel, and Presenter declares a single load taking the activity, the
 * query fields and an isShowToast flag.
 */
package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerPresenterManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.model.CustomerModel;
import cn.DorteMex.Activity.OrderCustomer.view.CustomerView;

/**
 * 售后申请列表
 */
public interface CustomerContract {

    interface View extends CustomerView {
    }

    interface Model extends CustomerModel {
    }

    abstract class Presenter extends CustomerPresenterManager<View, Model> {
        /**
         * 获取售后申请列表
         */
        public abstract void loadReturnList(BaseRxActivity activity, CustomerReturnBase params, boolean isShowToast);
    }
}
