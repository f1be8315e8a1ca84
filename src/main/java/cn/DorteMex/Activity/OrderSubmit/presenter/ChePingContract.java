/*
 * Groups model and view interfaces with an abstract presenter that binds both as BasePresenter2's
 * type arguments; the presenter also implements OrderRequestHandler and adds one submit method
 * taking the activity and order data.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;
import cn.DorteMex.Activity.OrderSubmit.request.ConfirmChePingOrderApi;
import cn.DorteMex.Activity.OrderSubmit.presenter2.OrderRequestHandler;
import cn.DorteMex.Activity.OrderSubmit.s2.view.ChePingOrderView;
import app.mvp.BasePresenter2;

public interface ChePingContract {
    interface Model extends ChePingOrderView {
    }

    interface View2 extends ConfirmChePingOrderApi {
    }


    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderRequestHandler {

        /**
         * 提交车品订单
         */
        public abstract void submitChePingOrder(BaseRxActivity activity, ConfirmChePingOrderData confirmOrder);
    }

}
