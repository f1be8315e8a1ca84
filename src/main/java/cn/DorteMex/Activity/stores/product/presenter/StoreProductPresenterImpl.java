/*
 * Turns each load request into a model call and passes every model callback unchanged to the view.
 * Each load first asks the model for a config switch, and its boolean answer picks between a
 * gateway request and the other request. The presenter registers itself as the listener for either
 * request. Besides the view and the model, it keeps no state between calls.
 */
package cn.DorteMex.Activity.stores.product.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.product.listener.StoreProductListener;
import cn.DorteMex.Activity.stores.product.model.StoreProductModel;
import cn.DorteMex.Activity.stores.product.model.StoreProductModelImpl;
import cn.DorteMex.Activity.stores.product.view.StoreProductView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreProductDetailData;

public class StoreProductPresenterImpl implements StoreProductPresenter, StoreProductListener {

    private StoreProductView view;
    private StoreProductModel model;

    /**
     * The model is created here rather than passed in, so each presenter talks to its own
     * StoreProductModelImpl.
     */
    public StoreProductPresenterImpl(StoreProductView view) {
        this.view = view;
        this.model = new StoreProductModelImpl();
    }

    @Override
    public void loadProductByVehicle(final BaseRxActivity context,
                                     final int id,
                                     final String vehicleId,
                                     final String pid,
                                     final String productType) {
        this.model.loadBeautyConfigSwitch(result -> {
            if (result) {
                // The model takes productType before pid, the reverse of this method's parameter
                // order, so keep the arguments in this order.
                this.model.loadGatewayBeautyAnnualCard(
                        context, id, vehicleId, productType, pid, StoreProductPresenterImpl.this);
            } else {
                this.model.loadBeautyAnnualCard(
                        context, id, vehicleId, productType, pid, StoreProductPresenterImpl.this);
            }
        });
    }

    @Override
    public void loadProductByPriviRa(final BaseRxActivity context,
                                        final int id,
                                        final String items,
                                        final String pid,
                                        final PriviRaDetailModel model,
                                        final String productType,
                                        final String carId) {
        // Inside these lambdas this is still the presenter, so this.model is the field, while the
        // bare name model is the PriviRaDetailModel parameter that shadows it.
        this.model.loadBeautyConfigSwitch(result -> {
            if (result) {
                this.model.loadGatewayProductDetail(context,
                        id,
                        items,
                        pid,
                        model,
                        productType,
                        carId,
                        StoreProductPresenterImpl.this);
            } else {
                // This path sends only the vehicle ID, so a null PriviRaDetailModel becomes an
                // empty string here. The gateway call above receives the model object itself, null
                // included.
                this.model.loadProductDetail(context,
                        id,
                        items,
                        pid,
                        model == null ? "" : model.getVehicleID(),
                        productType,
                        carId,
                        StoreProductPresenterImpl.this);
            }
        });
    }

    /**
     * The four callbacks below forward straight to the view, with no filtering or thread switching
     * of their own.
     */
    @Override
    public void onBeautyAnnualCard(BeautyAnnualCard beautyAnnualCard) {
        this.view.onBeautyAnnualCard(beautyAnnualCard);
    }

    @Override
    public void onDetailSuccess(StoreProductDetailData data) {
        this.view.onDetailSuccess(data);
    }

    @Override
    public void onFailed(int id) {
        this.view.onFailed(id);
    }

    @Override
    public void onStart(int id) {
        this.view.onStart(id);
    }

}
