/*
 * Binds ConfirmBaseView and ConfirmModel to an abstract presenter with three load methods, for
 * data, price and coupons. Unlike most sibling contracts, the presenter extends only
 * BasePresenterManager and does not implement BaseProductPresenter. It therefore cannot be used
 * where that type is required.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.ConfirmModel;
import cn.DorteMex.Activity.OrderSubmit.product.view.ConfirmBaseView;

public interface ConfirmContract {

    interface View extends ConfirmBaseView {

    }


    interface Model extends ConfirmModel {

    }

    abstract class Presenter extends BasePresenterManager<View, Model>{
        public abstract void loadData(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadPrice(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

    }
}
