/*
 * Fetches the already-reviewed data through the model and hands the outcome to the view. The
 * constructor puts a view and an EvaluateAlreadyProduct model into fields inherited from the
 * contract's Presenter. loadEvaluateAlready subscribes to the model's observable with an observer
 * whose hooks forward the reply, the error text and the loading state to the view.
 */
package cn.DorteMex.Activity.OrderCenterCore.presnter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.contract.EvaluateAlreadyContract;
import cn.DorteMex.Activity.OrderCenterCore.model.EvaluateAlreadyProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * 已点评内容交互
 */

public class BaseEvaluateAlreadyPresenter extends EvaluateAlreadyContract.Presenter {

    public BaseEvaluateAlreadyPresenter(EvaluateAlreadyContract.View view) {
        this.view = view;
        this.model = new EvaluateAlreadyProduct();
    }

    @Override
    public void loadEvaluateAlready(BaseRxActivity rxActivity, final OrderRequest request) {
        // Without both collaborators there is nothing to fetch or show, so the call does nothing;
        // a null observable from the model is skipped the same way.
        if (null == view || null == model) {
            return;
        }

        Observable<EvaluateAlreadyData> dataObservable = model.fetchEvaluateAlreadyData(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<EvaluateAlreadyData>(rxActivity, true, true) {
                @Override
                protected void onResponse(EvaluateAlreadyData data) {
                    // The view is checked again inside each callback because callbacks can run
                    // later, and the inherited field is not final.
                    if (null != view) {
                        view.showEvaluateAlreadyData(data);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        view.showFailed(errorMsg);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    // The indicator appears only when the request asks for it, so a request with
                    // isShow false loads without a loading indicator; request must not be null
                    // here because isShow is read directly.
                    if (null != view && request.isShow) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }
}
