/*
 * Binds TirePreSaleBaseView and TriePreSaleModel to an abstract presenter that implements
 * BaseProductPresenter and stores both through BasePresenterManager. The empty nested View and
 * Model only name its type arguments. Besides four load methods that share the hosting
 * BaseRxActivity and CreateOrderRequest, it declares selectPreSale. The boolean passed to
 * selectPreSale tells whether the pre-sale option is chosen.
 */
package cn.DorteMex.Activity.OrderSubmit.product.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.model.TriePreSaleModel;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.BaseProductPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.view.TirePreSaleBaseView;

public interface TirePreSaleContract {

    interface View extends TirePreSaleBaseView {

    }


    interface Model extends TriePreSaleModel {

    }

    abstract class Presenter extends BasePresenterManager<View, Model> implements BaseProductPresenter {
        public abstract void loadData(BaseRxActivity baseRxActivity,CreateOrderRequest createOrderRequest);

        /**
         * isSelect lets one method carry both selection and deselection.
         */
        public abstract void selectPreSale(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest, boolean isSelect);

        public abstract void loadPrice(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadCoupons(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

        public abstract void loadServices(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);
    }
}
