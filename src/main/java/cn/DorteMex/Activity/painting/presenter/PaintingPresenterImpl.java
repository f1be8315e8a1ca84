/*
 * Connects a painting screen to the PaintingApiImpl data layer. Each load method forwards its
 * arguments to one model call and passes this object as the callback. Because the class also
 * implements PaintingView, each callback the model invokes is relayed unchanged to the view given
 * in the constructor. Product and area loads also supply an observer that turns a failed or empty
 * response into onFailed with the original requestCode.
 */
package cn.DorteMex.Activity.painting.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceAllModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.PaintingCategoryBaseModel;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.Activity.painting.model.PaintingApi;
import cn.DorteMex.Activity.painting.model.PaintingApiImpl;
import cn.DorteMex.Activity.painting.view.PaintingView;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public class PaintingPresenterImpl implements PaintingPresenter, PaintingView {

    /**
     * Receives every result. It is not checked for null, so a null view only fails when the first
     * callback or observer response arrives.
     */
    private PaintingView view;
    /**
     * Always a new PaintingApiImpl; the constructor offers no way to supply a different
     * PaintingApi.
     */
    private PaintingApi model;


    public PaintingPresenterImpl(PaintingView view) {
        this.view = view;
        model = new PaintingApiImpl();
    }

    @Override
    public void loadCategory(BaseRxActivity activity, int requestCode, String deviceId) {
        // Category loading is served by the model's clickForPromotion request, with this object as
        // the PaintingView callback.
        model.clickForPromotion(activity, requestCode, deviceId, this);
    }

    @Override
    public void loadPriceAll(BaseRxActivity activity, int requestCode) {
        // Delegates to loadLocationData; nothing but the activity and requestCode is sent.
        model.loadLocationData(activity, requestCode, this);
    }

    @Override
    public void loadPriceByShopId(BaseRxActivity activity, int requestCode, String shopId) {
        // The shopId is passed to loadCouponActivityConfig.
        model.loadCouponActivityConfig(activity, requestCode, shopId, this);
    }

    @Override
    public void loadPaintingPrice(BaseRxActivity activity, int requestCode, CarPaintingRequestParams params) {
        model.loadPaintingPriceAll(activity, requestCode, params, this);

    }

    @Override
    public void loadProducts(BaseRxActivity activity, BaseRxV4DialogFragment fragment, final int requestCode, String categoryId, boolean isLoading) {
        // requestCode is final so the anonymous observer can still read it when the response
        // arrives after this method has returned.
        model.loadPaintingProducts(activity, fragment, requestCode, categoryId, isLoading, this, new BaseObserver<PaintingCategoryBaseModel>() {
            @Override
            protected void onResponse(boolean success, PaintingCategoryBaseModel model) {
                if (!success) {
                    view.onFailed(requestCode);
                    return;
                }
                // A successful response with a null body or a null product list is still reported
                // as a failure. An empty list is passed on as a result. From this observer the
                // view gets either onLoadPaintingProduct or onFailed, never both.
                if (model != null && model.getProducts() != null) {
                    view.onLoadPaintingProduct(model.getProducts());
                } else {
                    view.onFailed(requestCode);
                }
            }
        });
    }

    @Override
    public void loadArea(BaseRxActivity activity, final int requestCode, String pid, String vehicleId, String cid, String shopId) {
        model.requestPaintingArea(activity, requestCode, pid, vehicleId, cid, shopId, this, new BaseObserver<CarPaintingBaseModel>() {
            @Override
            protected void onResponse(boolean success, CarPaintingBaseModel model) {
                if (!success) {
                    view.onFailed(requestCode);
                    return;
                }
                // Unlike the product load, only a null model counts as a failure here; its
                // contents are not inspected.
                if (model != null) {
                    view.onLoadPaintingArea(model);
                } else {
                    view.onFailed(requestCode);
                }
            }
        });

    }

    /**
     * From here on are the PaintingView callbacks. Each forwards its arguments to view as they
     * are, with no filtering or thread switching.
     */
    @Override
    public void onClickForPromotion(BaseBean data) {
        view.onClickForPromotion(data);
    }

    @Override
    public void onFailed(int requestCode) {
        view.onFailed(requestCode);
    }

    @Override
    public void onLoadCouponActivityConfigActivity(CouponActivityData data) {
        view.onLoadCouponActivityConfigActivity(data);
    }

    @Override
    public void onLoadPaintPriceAll(CarPaintingPriceAllModel model) {
        view.onLoadPaintPriceAll(model);
    }


    @Override
    public void onLoadPaintPriceByShopId(String shopId, CarPaintingPriceBaseModel model) {
        view.onLoadPaintPriceByShopId(shopId, model);
    }

    @Override
    public void onLoadPaintingArea(CarPaintingBaseModel model) {
        view.onLoadPaintingArea(model);
    }

    @Override
    public void onLoadPaintingProduct(List<PaintingInfo> models) {
        view.onLoadPaintingProduct(models);
    }

    @Override
    public void onLocationData(ProvinceListData province) {
        view.onLocationData(province);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }

    @Override
    public void onStart(int requestCode) {
        view.onStart(requestCode);
    }
}
