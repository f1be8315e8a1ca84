/*
 * Binds SprayBaseView and SprayModel to an abstract presenter with four load methods: data, price,
 * coupons and services. Like ConfirmContract's presenter, it extends only BasePresenterManager
 * without implementing BaseProductPresenter, so code typed against that interface cannot hold it.
 * Each method takes the hosting BaseRxActivity and a CreateOrderRequest.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.SprayModel;
import cn.DorteMex.Activity.OrderSubmit.product.view.SprayBaseView;

public interface SprayContract {

    interface View extends SprayBaseView {

    }


    interface Model extends SprayModel {

    }

    abstract class Presenter extends BasePresenterManager<View, Model> {
        public abstract void loadData(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadPrice(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadServices(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);
    }
}
