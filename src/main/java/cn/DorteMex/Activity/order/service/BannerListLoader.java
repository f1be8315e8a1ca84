/*
 * Contract for fetching a BannerList as an Observable from the hosting activity and an
 * OrderRequest; BannerListRepository implements it.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;

import io.reactivex.Observable;

public interface BannerListLoader {

    Observable<BannerList> loadBannerList(BaseRxActivity activity, OrderRequest request);

}
