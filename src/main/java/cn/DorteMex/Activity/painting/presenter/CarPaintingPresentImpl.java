/*
 * Acts as a pass-through presenter between a painting view and a CarPaintingModelImpl. Each
 * request method forwards its arguments to one model method and passes this object as the
 * callback. Each CarPaintingView callback then hands its argument unchanged to the view given to
 * the constructor. Request names and model method names do not pair up by name, so the target of
 * each call has to be read from its body.
 */
package cn.DorteMex.Activity.painting.presenter;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.Activity.painting.model.CarPaintingModel;
import cn.DorteMex.Activity.painting.model.CarPaintingModelImpl;
import cn.DorteMex.Activity.painting.view.CarPaintingView;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class CarPaintingPresentImpl implements CarPaintingListPresent, CarPaintingView {

	/**
	 * Receives every callback this presenter relays; set once in the constructor.
	 */
	private CarPaintingView view;//展示接口
	/**
	 * Always a new CarPaintingModelImpl, created in the constructor.
	 */
	private CarPaintingModel model;//数据接口

	public CarPaintingPresentImpl(CarPaintingView view) {
		this.view = view;
		this.model = new CarPaintingModelImpl();
	}

	@Override
	public void loadPaintingArea(BaseRxActivity mActivity, int loadType) {
		// This presenter is passed as the model's callback, so the model reports back through the
		// overridden view methods below.
		model.loadLocationData(mActivity, loadType, this);
	}

	@Override
	public void loadProvinceData(BaseRxActivity mActivity, int loadType, String province) {
		// The province string goes to the model's loadCouponActivityConfig; it is loadPaintingArea
		// above that reaches loadLocationData.
		model.loadCouponActivityConfig(mActivity, loadType, province, this);
	}

	@Override
	public void loadPaintingPriceByParams(BaseRxActivity mActivity, int loadType, String sizeId, String special, String isNewEnergy,
										  String skyLight) {
		model.loadPaintingArea(mActivity, loadType, sizeId, special, isNewEnergy, skyLight, this);
	}

	@Override
	public void loadCouponActivityConfig(BaseRxActivity mActivity, BaseRxV4DialogFragment dialog, int loadType, String autoKey,
										 boolean isEntrance) {
		// This request is served by model.loadPaintingProducts, which receives both hosts and the
		// isEntrance flag.
		model.loadPaintingProducts(mActivity, dialog, loadType, autoKey, isEntrance, this);
	}

	@Override
	public void loadPaintingPriceForRequest(BaseRxV4DialogFragment dialog, int loadType, @NonNull CarPaintingRequestParams params) {
		model.loadPaintingPrice(dialog, loadType, params, this);
	}

	@Override
	public void loadPaintPriceByShopId(BaseRxActivity mActivity, int loadType, String shopId) {
		// Served by model.clickForPromotion with the shop id.
		model.clickForPromotion(mActivity, loadType, shopId, this);
	}

	@Override
	public void loadPaintingProductList(BaseRxV4DialogFragment dialog, List<PaintingInfo> paintingInfos, String shopId,
										CarPaintingPriceBaseModel carPaintingBaseModel) {
		// Hands the already loaded price model and painting list, together with the shop id, to
		// the model's loadPaintPriceByShopId.
		model.loadPaintPriceByShopId(dialog, paintingInfos, shopId, carPaintingBaseModel, this);
	}

	/**
	 * Every callback from here down relays its argument to the view without checks or changes, on
	 * whatever thread the model calls it.
	 */
	@Override
	public void onClickForPromotion(BaseBean model) {
		view.onClickForPromotion(model);
	}

	@Override
	public void onFailed(int type) {
		view.onFailed(type);
	}

	@Override
	public void onLoadCouponActivityConfigActivity(CouponActivityData couponActivityData) {
		view.onLoadCouponActivityConfigActivity(couponActivityData);
	}

	@Override
	public void onLoadPaintPriceByShopId(String shopId, CarPaintingPriceBaseModel carPaintingBaseModel) {
		view.onLoadPaintPriceByShopId(shopId, carPaintingBaseModel);
	}

	@Override
	public void onLoadPaintingArea(CarPaintingBaseModel baseModel) {
		view.onLoadPaintingArea(baseModel);
	}

	@Override
	public void onLoadPaintingPrice(CarPaintingPriceBaseModel model) {
		view.onLoadPaintingPrice(model);
	}

	@Override
	public void onLoadPaintingProduct(List<PaintingInfo> paintingInfos) {
		view.onLoadPaintingProduct(paintingInfos);
	}

	@Override
	public void onLocationData(ProvinceListData provinceListData) {
		view.onLocationData(provinceListData);
	}

	@Override
	public void onNetWorkError() {
		view.onNetWorkError();
	}

	@Override
	public void onStart(int type) {
		view.onStart(type);
	}
}
