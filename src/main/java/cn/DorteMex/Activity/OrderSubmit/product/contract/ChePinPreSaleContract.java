/*
 * Pairs ChePinPreSaleBaseView with ChePinPreSaleModel under an abstract presenter that stores them
 * through BasePresenterManager and implements BaseProductPresenter. The empty nested View and
 * Model only name the presenter's type arguments. Its five load methods match ChePinContract's in
 * name and parameters, each taking the hosting BaseRxActivity and a CreateOrderRequest. The two
 * presenters therefore differ only in their view and model types.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.ChePinPreSaleModel;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.BaseProductPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.view.ChePinPreSaleBaseView;

public interface ChePinPreSaleContract {

    interface View extends ChePinPreSaleBaseView {

    }


    interface Model extends ChePinPreSaleModel {

    }

    abstract class Presenter extends BasePresenterManager<View, Model> implements BaseProductPresenter {
        public abstract void loadData(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadPrice(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadServices(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadInsurance(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

    }
}
