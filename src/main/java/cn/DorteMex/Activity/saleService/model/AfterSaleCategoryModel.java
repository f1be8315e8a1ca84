/*
 * Requests after-sale category data for one order from the complaint service and passes the
 * resulting Maybe to ApiHelper with the lifecycle provider stored at construction, so the given
 * observer receives the wrapped category data. Unlike the similar-recommend model, it sends the
 * order id unchanged, with no blank-to-empty conversion.
 */
package cn.DorteMex.Activity.saleService.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerAfterSaleCategoryWrapData;

import io.reactivex.Maybe;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.SaleComplaintService;
import net.tsz.afinal.http.RetrofitManager;

public class AfterSaleCategoryModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public AfterSaleCategoryModel(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public void fetchAfterSaleCategory(String orderId, BaseCustomMaybeObserver<CustomerAfterSaleCategoryWrapData> observer) {
        // The order id goes in exactly as given, and the TreeMap keeps parameter keys in sorted
        // order.
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("orderId", orderId);

        Maybe<CustomerAfterSaleCategoryWrapData> afterSaleCategory = RetrofitManager.getInstance(1)
                .createService(SaleComplaintService.class)
                .getAfterSaleCategory(paramMap);
        ApiHelper.subscribe(lifecycleProvider, afterSaleCategory, observer);
    }

}
