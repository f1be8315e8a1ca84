/*
 * Loads spray-painting store data from the network and reports it through an
 * OrderStoreListListener: store areas, a page of stores, and the painting price for a chosen shop.
 * Each method checks connectivity, builds a string parameter map, and picks a RetrofitManager
 * instance from the configured o2oSiteActive. The call runs on the io scheduler, is bound to the
 * activity's DESTROY event, and delivers results on the main thread. The listener gets onStart
 * before the network check in the two store loads, but after it in the price load.
 */
package cn.DorteMex.Activity.stores.painting.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDiscountData;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.stores.order.listener.OrderStoreListListener;
import cn.DorteMex.domain.store.bean.StoreListAreaData;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.CarPaintingService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

public class SprayPaintingStoreListModelImpl implements SprayPaintingStoreListModel {

	/**
	 * Overwritten from SetInitDate.configure on each load; a value of 1 selects getInstance(10),
	 * and any other value selects getInstance(1).
	 */
	int o2oSiteActive;

	@Override
	public void loadStoreAreas(BaseRxActivity activity, int requestCode,
							   String province, String city, String productId, String variantId,
							   String vehicleId, boolean isEntireCarPaint, OrderStoreListListener listener) {
		listener.onStart(requestCode);
		o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();
		// When offline, the error is shown, the listener gets onNetWorkError, and no request is
		// made.
		if (!NetworkUtil.isConnected(activity)) {
			NetworkUtil.showNetworkError(activity);
			listener.onNetWorkError();
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("province", StringUtil.emptyIfBlank(province));
		map.put("city", StringUtil.emptyIfBlank(city));
		map.put("productId",  StringUtil.emptyIfBlank(productId));
		map.put("variantId",  StringUtil.emptyIfBlank(variantId));
		map.put("vehicleId",  StringUtil.emptyIfBlank(vehicleId));
		// Sent as the text true or false.
		map.put("isEntireCarPaint", String.valueOf(isEntireCarPaint));
		ApiHelper.prepare(activity, RetrofitManager.getInstance(o2oSiteActive==1?10:1).createService(StoreService.class).getSprayPaintingStoreAreaBean(map).subscribeOn(Schedulers.io()))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<StoreListAreaData>() {

					@Override
					protected void onResponse(boolean isSuccess, StoreListAreaData model) {
						// The failure carries the request code, so a listener handling several
						// requests can tell which one failed.
						if (!isSuccess) {
							listener.onFailed(requestCode);
							return;
						}
						// A successful response with a null body sends no further callback after
						// onStart.
						if (model != null) {
							listener.onLoadAreaData(model.getAreaList());
						}
					}
				});
	}

	@Override
	public void loadStoreList(BaseRxActivity activity, int requestCode,
							  String pageIndex, String province, String city, String cityId, String district, String productId, String variantId, String sortType,
							  String vehicleId, String shopId, boolean isEntireCarPaint,String mians, OrderStoreListListener listener) {
		listener.onStart(requestCode);
		if (!NetworkUtil.isConnected(activity)) {
			NetworkUtil.showNetworkError(activity);
			listener.onNetWorkError();
			return;
		}
		o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();

		// The map starts from pageIndex through ApiHelper.newMap, and the other keys are added to
		// it.
		HashMap<String, String> map = ApiHelper.newMap("pageIndex", pageIndex);
		// The coordinates come from LocationModelIF as given, without emptyIfBlank.
		map.put("LatBegin", LocationModelIF.getLatitude());
		map.put("LngBegin", LocationModelIF.getLongitude());
		map.put("province", StringUtil.emptyIfBlank(province));
		map.put("city", StringUtil.emptyIfBlank(city));
		map.put("district", StringUtil.emptyIfBlank(district));
		map.put("cityId", StringUtil.emptyIfBlank(cityId));
		map.put("sort", StringUtil.emptyIfBlank(sortType));
		map.put("shopId", StringUtil.emptyIfBlank(shopId));
		// IsMatchRegion is always sent as 0.
		map.put("IsMatchRegion", "0");
		map.put("productId",  StringUtil.emptyIfBlank(productId));
		map.put("variantId",  StringUtil.emptyIfBlank(variantId));
		map.put("vehicleId",  StringUtil.emptyIfBlank(vehicleId));
		map.put("isEntireCarPaint",  String.valueOf(isEntireCarPaint));
		// mians goes in as given here, while loadPaintingPrice passes it through emptyIfBlank.
		map.put("mians", mians);
		ApiHelper.prepare(activity, RetrofitManager.getInstance(o2oSiteActive==1?10:1).createService(StoreService.class).getSprayPaintingStoreListData(map).subscribeOn(Schedulers.io()))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<StoreListData>() {

					@Override
					protected void onResponse(boolean isSuccess, StoreListData model) {
						if (!isSuccess) {
							listener.onFailed(requestCode);
							return;
						}
						if (model != null) {
							listener.onLoadStoreListData(model);
						}
					}
				});
	}

	@Override
	public void loadPaintingPrice(BaseRxActivity activity, int requestCode, String productId, String variantId, String province, String city, String district,String mians,String shopId, boolean isEntireCarPaint, OrderStoreListListener listener) {
		// Here the network check comes first, so an offline call gets onNetWorkError with no
		// onStart.
		if (!NetworkUtil.isConnected(activity)) {
			NetworkUtil.showNetworkError(activity);
			listener.onNetWorkError();
			return;
		}
		listener.onStart(requestCode);
		o2oSiteActive = SetInitDate.configure.getNewO2OSiteActive();
		Map<String, String> map = new HashMap<>();
		map.put("productId", StringUtil.emptyIfBlank(productId));
		map.put("variantId", StringUtil.emptyIfBlank(variantId));
		map.put("province", StringUtil.emptyIfBlank(province));
		map.put("city", StringUtil.emptyIfBlank(city));
		// The cityId key is filled from the district argument.
		map.put("cityId", StringUtil.emptyIfBlank(district));
		map.put("mians", StringUtil.emptyIfBlank(mians));
		map.put("shopId", StringUtil.emptyIfBlank(shopId));
		// The flag becomes the text true or false in a StringBuilder before ApiHelper.appendAndPut
		// is given it with the key isEntireCarPaint.
		ApiHelper.appendAndPut(new StringBuilder().append(isEntireCarPaint), "", map, "isEntireCarPaint");
		ApiHelper.prepare(activity, RetrofitManager.getInstance(o2oSiteActive==1?10:1)
				.createService(CarPaintingService.class)
				.getPaintingPriceBySelectShop(map).subscribeOn(Schedulers.io()))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseProductObserver<CarPaintingPriceBaseModel>(activity,true) {

					@Override
					protected void onResponse(CarPaintingPriceBaseModel model) {
						// A discount, when present, sets the price; otherwise the service charge
						// does, e.g. no discount and a charge of 200 gives 200. A null or
						// unsuccessful model gives -1.
						if (model != null && model.isSuccessful()) {
							SprayDiscountData discount = model.getDiscount();
							listener.onLoadPaintingPrice(discount == null ? model.getServiceCharge() : discount.getPrice());
						} else {
							listener.onLoadPaintingPrice(-1d);
						}
					}

					// Errors also report -1, so an error and a failed response both reach the
					// listener as -1.
					@Override
					protected void onError(String msg) {
						listener.onLoadPaintingPrice(-1d);
					}
				});
	}

}
