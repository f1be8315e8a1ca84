/*
 * Binds TrieHubBaseView and TrieHubModel to an abstract presenter that implements
 * BaseProductPresenter and keeps both in fields from BasePresenterManager. The empty nested View
 * and Model only name its type arguments. Its presenter mirrors TrieContract's method for method:
 * five loads taking the hosting BaseRxActivity and CreateOrderRequest, plus selectTrieHubItem with
 * a checked flag and a position.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.TrieHubModel;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.BaseProductPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.view.TrieHubBaseView;

public interface TrieHubContract {

    interface View extends TrieHubBaseView {

    }


    interface Model extends TrieHubModel {

    }

    abstract class Presenter extends BasePresenterManager<View, Model> implements BaseProductPresenter {
        public abstract void loadData(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        /**
         * isChecked gives the item's new state and position picks which item, as in
         * selectTrieItem.
         */
        public abstract void selectTrieHubItem(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest, boolean isChecked, int position);

        public abstract void loadPrice(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadServices(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        public abstract void loadInsurance(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);
    }
}
