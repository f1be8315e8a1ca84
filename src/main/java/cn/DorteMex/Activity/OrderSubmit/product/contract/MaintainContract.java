/*
 * Binds MaintenanceBaseView and MaintenanceModel to an abstract presenter that implements
 * BaseProductPresenter and keeps both in fields inherited from BasePresenterManager. The empty
 * nested View and Model only name its type arguments. It declares six load methods, each taking
 * the hosting BaseRxActivity and a CreateOrderRequest. Alone among these contracts, it also
 * declares a submit step that receives a remark string.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.MaintenanceModel;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.BaseProductPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.view.MaintenanceBaseView;

public interface MaintainContract {

    interface View extends MaintenanceBaseView {

    }


    interface Model extends MaintenanceModel {

    }

    abstract class Presenter extends BasePresenterManager<View, Model> implements BaseProductPresenter {
        /**
         * The remark is passed alongside the request rather than as part of it.
         */
        public abstract void submitWithRemark(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest, String remarkStr);

        public abstract void loadData(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadPrice(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadServices(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadInsurance(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadPayment(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);
    }
}
