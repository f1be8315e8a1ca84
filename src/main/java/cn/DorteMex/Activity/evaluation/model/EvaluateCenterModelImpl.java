/*
 * Implements the evaluation-center order model. It keeps the CommonLifecycleProvider of
 * CommonViewEvent that its constructor receives.
 */
package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.domain.OrdersModelData;

import io.reactivex.MaybeObserver;

public class EvaluateCenterModelImpl implements EvaluateCenterModel{

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public EvaluateCenterModelImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    @Override
    public void fetchOrders(int page, MaybeObserver<OrdersModelData> observer) {

    }
}
