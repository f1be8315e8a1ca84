/*
 * Callbacks through which painting loads report back. There is one per kind of loaded data, plus
 * onStart and onFailed keyed by an int type, and a network-error signal. The shown presenter both
 * implements this interface and forwards each call to another implementation of it.
 */
package cn.DorteMex.Activity.painting.view;

import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

public interface CarPaintingView {

	void onLocationData(ProvinceListData provinceListData);

	void onLoadCouponActivityConfigActivity(CouponActivityData couponActivityData);

	void onFailed(int type);

	void onLoadPaintingPrice(CarPaintingPriceBaseModel model);

	void onLoadPaintPriceByShopId(String shopId, CarPaintingPriceBaseModel carPaintingBaseModel);

	void onLoadPaintingArea(CarPaintingBaseModel baseModel);

	void onLoadPaintingProduct(List<PaintingInfo> paintingInfos);

	void onNetWorkError();

	void onClickForPromotion(BaseBean baseBean);

	void onStart(int type);
}
