/*
 * Fetches banner data for the review-content screen and passes it to the view, following the same
 * model, observable and observer path as the other presenters. The constructor supplies an
 * EvaluateContentProduct model, and loadEvaluateContent subscribes to that model's fetchBannerList
 * observable.
 */
package cn.DorteMex.Activity.OrderCenterCore.presnter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.contract.EvaluateContentContract;
import cn.DorteMex.Activity.OrderCenterCore.model.EvaluateContentProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * 点评内容交互
 */

public class BaseEvaluateContentPresenter extends EvaluateContentContract.Presenter {

    public BaseEvaluateContentPresenter(EvaluateContentContract.View view) {
        this.view = view;
        this.model = new EvaluateContentProduct();
    }

    @Override
    public void loadEvaluateContent(BaseRxActivity rxActivity, final OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // The banner list is the only content this presenter loads; the request goes to the model
        // as it was given.
        Observable<BannerList> dataObservable = model.fetchBannerList(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<BannerList>(rxActivity, true, true) {
                @Override
                protected void onResponse(BannerList data) {
                    if (null != view) {
                        view.showBannerList(data);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        // Errors are not shown as a message: the view receives null through the
                        // same showBannerList call, so showBannerList has to accept null as the
                        // failed case.
                        view.showBannerList(null);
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
                    // As in the other list loaders, request.isShow decides whether the loading
                    // indicator appears, and a null request would fail at this read.
                    if (null != view && request.isShow) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }
}
