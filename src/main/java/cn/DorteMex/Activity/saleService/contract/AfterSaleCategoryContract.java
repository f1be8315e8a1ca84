/*
 * Defines the after-sale category exchange: the presenter loads categories for an order id, and
 * the view receives the data together with that same order id.
 */
package cn.DorteMex.Activity.saleService.contract;

import cn.DorteMex.domain.saleService.AfterSaleCategoryData;

import com.dortemex.arch.mvp.BaseContract;

public interface AfterSaleCategoryContract {

    interface View extends BaseContract.View {


        void getAfterSaleCategoryInfo(AfterSaleCategoryData data, String orderId);
        
    }

    interface Presenter extends BaseContract.Presenter<View> {


        void loadAfterSaleCategory(String orderId);
        
    }

}
