/*
 * Presenter that asks the model for an order's after-sale categories and hands the unwrapped data
 * to the view. The model performs the request; the observer created here decides what reaches the
 * view.
 */
package cn.DorteMex.Activity.saleService.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerAfterSaleCategoryWrapData;
import cn.DorteMex.Activity.saleService.aftersale.AfterSaleContract;
import cn.DorteMex.Activity.saleService.repository.AfterSaleCategoryModel;

import com.dortemex.arch.mvp.BasePresenter;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class AfterSaleCategoryPresenter extends BasePresenter<AfterSaleContract.CategoryView>
        implements AfterSaleContract.CategoryPresenter {

    private AfterSaleCategoryModel model;

    /**
     * The lifecycle binder is passed straight through to the model, which uses it when
     * subscribing.
     */
    public AfterSaleCategoryPresenter(LifecycleBinder<CommonViewEvent> lifecycleBinder) {
        model = new AfterSaleCategoryModel(lifecycleBinder);
    }

    @Override
    public void loadAfterSaleCategory(String orderId) {
        model.fetchAfterSaleCategory(orderId,
                new BaseCustomMaybeObserver<CustomerAfterSaleCategoryWrapData>(this) {
                    @Override
                    protected void onResult(boolean isSuccess, CustomerAfterSaleCategoryWrapData wrapData,
                            String error) {
                        // isSuccess is not consulted. The view is called only when both the
                        // wrapper and its inner data are present, so a failed or empty response
                        // produces no view call at all, even when error holds a message.
                        if (wrapData != null && wrapData.getData() != null) {
                            view.getAfterSaleCategoryInfo(wrapData.getData(), error);
                        }
                    }
                });
    }
}
