/*
 * Declares the banner request for the review-writing screen, returning an observable of BannerList
 * for an activity and a request.
 */
package cn.DorteMex.Activity.OrderCenterCore.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;

import io.reactivex.Observable;

/**
 * 用户中心写评价
 */
public interface EvaluateContentModel {
    Observable<BannerList> fetchBannerList(BaseRxActivity rxActivity,
                                           OrderRequest orderRequest);
}
