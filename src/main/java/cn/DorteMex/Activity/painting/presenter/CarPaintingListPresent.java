/*
 * Declares the calls a painting screen makes on its presenter to start loads: area and province
 * data, prices by parameters, request or shop, coupon activity config, and a product list. Each
 * call returns nothing and takes an int loadType. In the shown implementation the results come
 * back through CarPaintingView callbacks.
 */
package cn.DorteMex.Activity.painting.presenter;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;

import java.util.List;

public interface CarPaintingListPresent {

	void loadPaintingArea(BaseRxActivity mActivity, int loadType);

	void loadProvinceData(BaseRxActivity mActivity, int loadType, String province);

	void loadPaintingPriceByParams(BaseRxActivity mActivity, int loadType, String sizeId, String special, String isNewEnergy,
								   String skyLight);

	void loadCouponActivityConfig(BaseRxActivity mActivity, BaseRxV4DialogFragment dialog,
								  int loadType, String autoKey, boolean isEntrance);

	/**
	 * Unlike the other calls, this one takes only a dialog fragment host, with every request value
	 * bundled in a non-null params object.
	 */
	void loadPaintingPriceForRequest(BaseRxV4DialogFragment dialog, int loadType, @NonNull CarPaintingRequestParams params);

	void loadPaintPriceByShopId(BaseRxActivity mActivity, int loadType, String shopId);

	void loadPaintingProductList(BaseRxV4DialogFragment dialog, List<PaintingInfo> paintingInfos, String shopId,
								 CarPaintingPriceBaseModel carPaintingBaseModel);

}
