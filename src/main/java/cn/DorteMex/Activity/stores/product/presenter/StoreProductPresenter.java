/*
 * Contract a store product screen uses to request product data, either by vehicle or from a
 * PriviRaDetailModel; results reach the screen through StoreProductView callbacks, not return
 * values.
 */
package cn.DorteMex.Activity.stores.product.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface StoreProductPresenter {

    /**
     * Both methods start an asynchronous load and return without a result.
     */
    void loadProductByVehicle(BaseRxActivity context,
                              int id,
                              String vehicleId,
                              String pid,
                              String productType);

    void loadProductByPriviRa(BaseRxActivity context,
                                 int id,
                                 String items,
                                 String pid,
                                 PriviRaDetailModel model,
                                 String productType,
                                 String carId);

}
