/*
 * Fetches one page of the already-evaluated comment list. It posts the request's index as
 * pageIndex to the URL carried in the request's httpUrl, then runs the resulting observable
 * through a scheduler transformer built from the activity.
 */
package cn.DorteMex.Activity.OrderCenterCore.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.contract.EvaluateAlreadyContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 用户中心已完成评价
 */
public class EvaluateAlreadyProduct implements EvaluateAlreadyContract.Model {
    @Override
    public Observable<EvaluateAlreadyData> fetchEvaluateAlreadyData(final BaseRxActivity rxActivity, final OrderRequest orderRequest) {
        // Returns null rather than an observable when either argument is null, so callers must
        // check before subscribing.
        if (rxActivity == null || orderRequest == null) return null;
        Map<String, String> params = new HashMap<>(0);
        // The int index is turned into a string by concatenation, so index 2 goes out as "2".
        params.put("pageIndex", orderRequest.index + "");
        return RetrofitManager.getInstance(1).createService(CommentSuccessService.class).postSelectCommentList(orderRequest.httpUrl, params)
                .compose(BaseObserverSchedulers.<EvaluateAlreadyData>applySchedulers(rxActivity));
    }
}
