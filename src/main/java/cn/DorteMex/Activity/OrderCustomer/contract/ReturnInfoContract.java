/*
 * Groups the types for applying for after-sale service: View and Model add nothing to
 * ReturnInfoView and ReturnInfoModel, and Presenter declares two actions, one creating an
 * application and one loading return information, each taking the activity and a
 * CustomerReturnBase.
 */
package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerPresenterManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.model.ReturnInfoModel;
import cn.DorteMex.Activity.OrderCustomer.view.ReturnInfoView;

/**
 * 申请售后
 */
public interface ReturnInfoContract {

    interface View extends ReturnInfoView {
    }

    interface Model extends ReturnInfoModel {
    }

    abstract class Presenter extends CustomerPresenterManager<View, Model> {
        /**
         * 创建售后申请
         */
        public abstract void submitReturnApplication(BaseRxActivity activity, CustomerReturnBase params);

        /**
         * 获取售后申请信息
         */
        public abstract void loadReturnInfo(BaseRxActivity activity, CustomerReturnBase params);
    }
}
