/*
 * Declares the single request for the already-evaluated list: given an activity and a request, it
 * returns an observable of EvaluateAlreadyData.
 */
package cn.DorteMex.Activity.OrderCenterCore.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;

import io.reactivex.Observable;

/**
 * 用户中心已完成评价
 */
public interface EvaluateAlreadyModel {
    Observable<EvaluateAlreadyData> fetchEvaluateAlreadyData(BaseRxActivity rxActivity,
                                             OrderRequest orderRequest);
}
