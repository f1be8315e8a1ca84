/*
 * Fetches the banner list over Retrofit for the order status screen. The request's index goes to
 * the service as a string, so index 1 is sent as "1", and the result is composed with the
 * activity's schedulers. A null activity or request yields null rather than an Observable, so
 * callers must check before subscribing.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.order.action.OrderStatusActions;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

public class BannerListRepository implements OrderStatusActions.BannerListDataSource {

    @Override
    public Observable<BannerList> loadBannerList(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            int isVip = request.index;
            return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                    .getBannerList(isVip +"")
                    .compose(BaseObserverSchedulers.<BannerList>applySchedulers(activity));
        }
        return null;
    }
}
