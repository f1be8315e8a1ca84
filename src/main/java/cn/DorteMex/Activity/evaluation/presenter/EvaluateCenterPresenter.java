/*
 * Forwards order-page loads from the view to an EvaluateCenterModelImpl built from the host's
 * lifecycle binder, and hands the outcome back to the attached view. The model reports through a
 * BaseCustomMaybeObserver tied to this presenter, whose onResult relays the loaded data and error
 * message to the view.
 */
package cn.DorteMex.Activity.evaluation.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.evaluation.model.EvaluateCenterModel;
import cn.DorteMex.Activity.evaluation.model.EvaluateCenterModelImpl;
import cn.DorteMex.domain.OrdersModelData;

import com.dortemex.arch.mvp.BasePresenter;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import contract.EvaluateCenterContract.EvaluateCenterPresenterContract;
import contract.EvaluateCenterContract.EvaluateCenterView;

public class EvaluateCenterPresenter extends BasePresenter<EvaluateCenterView> implements EvaluateCenterPresenterContract {
    private EvaluateCenterModel model;

    public EvaluateCenterPresenter(LifecycleBinder<CommonViewEvent> host) {
        // The model is created once per presenter and is bound to the given host's lifecycle
        // events.
        model = new EvaluateCenterModelImpl(host);
    }

    @Override
    public void loadOrders(int p) {
        model.loadOrders(p, new BaseCustomMaybeObserver<OrdersModelData>(this) {
            @Override
            protected void onResult(boolean isSuccess, OrdersModelData result, String errorMsg) {
                // isSuccess is not checked here, so the view always receives both the result and
                // the error message and has to decide which one applies.
                EvaluateCenterPresenter.this.view.onOrdersLoaded(result,errorMsg);
            }
        });
    }
}
