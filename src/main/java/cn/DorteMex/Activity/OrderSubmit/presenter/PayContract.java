/*
 * Contract pairing model and view interfaces with an abstract presenter that BasePresenter2 types
 * by both and that also implements OrderPresenter.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.OrderDataApi;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.OrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.view.CouponOrderSubmitView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

public interface PayContract {
    interface Model extends CouponOrderSubmitView {
    }

    interface View2 extends OrderDataApi {
    }

    /**
     * Subclasses implement five operations (submit, load, stock check, coupon apply and price
     * refresh), and each one takes the activity and a CreateOrderRequest.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderPresenter {

        public abstract void submitPayOrder(BaseRxActivity activity, CreateOrderRequest request);

        public abstract void loadPayInfo(BaseRxActivity activity, CreateOrderRequest request);

        public abstract void checkPayStock(BaseRxActivity activity, CreateOrderRequest request);

        public abstract void applyPayCoupon(BaseRxActivity activity, CreateOrderRequest request);

        public abstract void refreshPayPrice(BaseRxActivity activity, CreateOrderRequest request);
    }

}
