/*
 * Declares the after-sale category MVP pair: the presenter takes an order id to load categories,
 * and the view receives the loaded data with a message.
 */
package cn.DorteMex.Activity.saleService.aftersale;

import cn.DorteMex.domain.saleService.AfterSaleCategoryData;

import com.dortemex.arch.mvp.MvpContract;

public interface AfterSaleContract {

    interface CategoryPresenter extends MvpContract.Presenter<CategoryView> {

        void loadAfterSaleCategory(String orderId);
    }

    interface CategoryView extends MvpContract.MvpView {

        void getAfterSaleCategoryInfo(AfterSaleCategoryData data, String message);
    }

}
