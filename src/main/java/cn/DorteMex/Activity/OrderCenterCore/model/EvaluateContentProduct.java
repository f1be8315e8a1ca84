/*
 * Loads the banner list for the review-writing screen by sending the request's index as a string
 * and passing the observable through schedulers bound to the activity.
 */
package cn.DorteMex.Activity.OrderCenterCore.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.contract.EvaluateContentContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 用户中心写评价
 */
public class EvaluateContentProduct implements EvaluateContentContract.Model {
    @Override
    public Observable<BannerList> fetchBannerList(BaseRxActivity rxActivity, OrderRequest orderRequest) {
        // Yields null when the activity or request is missing, so subscribers must null-check
        // first.
        if (rxActivity == null || orderRequest == null) return null;
        // The index is concatenated with "" to make the string argument, so an index of 3 is sent
        // as "3".
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getBannerList(orderRequest.index + "").compose(upstream -> BaseObserverSchedulers.applySchedulers(rxActivity, upstream));
    }
}
