/*
 * Builds the request for an order's after-sale categories and hands it to a shared subscribe
 * helper. The Retrofit service produces a Maybe, and the helper receives it together with the
 * lifecycle binder and the caller's observer.
 */
package cn.DorteMex.Activity.saleService.repository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerAfterSaleCategoryWrapData;

import app.common.util.StringUtils;

import io.reactivex.Maybe;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.SaleComplaintService;
import net.tsz.afinal.http.RetrofitManager;

public class AfterSaleCategoryModel {

    /**
     * Lifecycle binder supplied by the presenter; it is used only as the first argument to the
     * subscribe helper.
     */
    private LifecycleBinder<CommonViewEvent> host;

    public AfterSaleCategoryModel(LifecycleBinder<CommonViewEvent> binder) {
        this.host = binder;
    }

    public void fetchAfterSaleCategory(String orderId,
            BaseCustomMaybeObserver<CustomerAfterSaleCategoryWrapData> maybeObserver) {
        // The only query option is orderId; a null id is stored as a null value.
        TreeMap<String, String> options = new TreeMap<>();
        options.put("orderId", orderId);
        Maybe<CustomerAfterSaleCategoryWrapData> afterSaleCategory = RetrofitManager
                .getInstance(1).createService(SaleComplaintService.class)
                .getAfterSaleCategory(options);

        // The binder, the stream and the observer are all given to the helper, which owns the
        // subscription from here.
        StringUtils.subscribeWithObserver(host,afterSaleCategory,maybeObserver);
    }


}
