/*
 * Presenter contract for requesting a store product's detail; it takes the loader's arguments
 * minus the callback, which the presenter supplies.
 */
package cn.DorteMex.Activity.stores.product.detailpresenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface ProductDetailPresenter {

    void loadProductDetail(BaseRxActivity activity, int requestId, String shopId,
                           String pid, PriviRaDetailModel priviRaDetailModel,
                           String salesStrategyType, String activityId);
}
