/*
 * Ties BatterBaseView and BatterModel to one abstract presenter in the OrderSubmit package. The
 * empty nested View and Model only name the presenter's type arguments. The presenter inherits
 * view and model fields from BasePresenterManager and also implements BaseProductPresenter. Every
 * abstract method receives the hosting BaseRxActivity and the same CreateOrderRequest.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.BatterModel;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.BaseProductPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.view.BatterBaseView;

public interface BatterContract {

    interface View extends BatterBaseView {

    }


    interface Model extends BatterModel {

    }

    /**
     * Nothing here assigns view or model, so an implementation must set both itself before any
     * load method uses them.
     */
    abstract class Presenter extends BasePresenterManager<View, Model> implements BaseProductPresenter {
        public abstract void loadData(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadPrice(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadServices(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadInsurance(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadPayment(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);
    }
}
