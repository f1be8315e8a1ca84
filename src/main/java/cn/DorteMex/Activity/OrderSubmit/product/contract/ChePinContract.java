/*
 * Binds ChePinBaseView and ChePinModel to an abstract presenter that keeps both in inherited
 * fields and also implements BaseProductPresenter. The nested View and Model are empty and serve
 * only as the presenter's type arguments. Each of the five load methods takes the hosting
 * BaseRxActivity and the CreateOrderRequest. Unlike BatterContract, it declares no payment load.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.ChePinModel;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.BaseProductPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.view.ChePinBaseView;

public interface ChePinContract {

    interface View extends ChePinBaseView {

    }


    interface Model extends ChePinModel {

    }

    /**
     * Implementations set the inherited view and model themselves.
     */
    abstract class Presenter extends BasePresenterManager<View, Model> implements BaseProductPresenter {
        public abstract void loadData(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadPrice(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadServices(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadInsurance(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);
    }
}
