/*
 * Presenter for a store-list screen that passes each request to an OrderStoreListModelImpl it
 * creates, with itself as the listener, and passes the model's callbacks on to the view unchanged.
 * Requests change name on the way: loadStoreAreas calls the model's loadStoreList, loadStoreList
 * calls loadFilterStoreList, loadStoreTags calls loadMaintenanceStoreTags, and
 * loadMaintenanceStoreTags calls loadFiltrationData. Only the view and model references are kept.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.OrderStoreListListener;
import cn.DorteMex.Activity.stores.order.model.OrderStoreListModel;
import cn.DorteMex.Activity.stores.order.model.OrderStoreListModelImpl;
import cn.DorteMex.Activity.stores.order.view.OrderStoreListView;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderStoreListPresentImpl implements OrderStoreListPresent, OrderStoreListListener {
	private OrderStoreListView view;
	private OrderStoreListModel model;

	public OrderStoreListPresentImpl(OrderStoreListView view) {
		this.view = view;
		model = new OrderStoreListModelImpl();
	}

	/**
	 * Arguments go on by position: what the interface calls province, city, pcv, provinceId and
	 * cityId arrive here as pcv, defaultProvince, province, city and provinceId, and reach the
	 * model in that order.
	 */
	@Override
	public void loadStoreAreas(BaseRxActivity activity, int requestCode, String pcv, String defaultProvince, String province, String city, String provinceId,
							   boolean isShowAllStore, String searchKeyword) {
		model.loadStoreList(activity, requestCode, pcv, defaultProvince, province, city, provinceId, isShowAllStore, searchKeyword, this);
	}

	@Override
	public void onFailed(int code) {
		view.onFailed(code);
	}

	@Override
	public void onLoadAreaData(ArrayList<StoreListAreaBean> model) {
		// The parameter named model shadows the field, so the area list, not the model, goes to
		// the view.
		view.onLoadAreaData(model);
	}

	@Override
	public void onLoadFiltrationData(StoreListFiltrationBean model) {
		view.onLoadFiltrationData(model);
	}

	@Override
	public void onLoadStoreListData(StoreListData model) {
		view.onLoadStoreListData(model);
	}

	@Override
	public void onLoadPaintingPrice(double price) {

	}

	@Override
	public void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> model, int[] tagTypes) {
		view.onMaintenanceStoreTagData(model, tagTypes);
	}

	@Override
	public void onNetWorkError() {
		view.onNetWorkError();
	}

	@Override
	public void onStart(int code) {
		view.onStart(code);
	}

	@Override
	public void onStoreTagData(HashMap<String, List<StoreTag>> model, int[] tagTypes) {
		view.onStoreTagData(model, tagTypes);
	}

	@Override
	public void loadStoreList(BaseRxActivity activity, int requestCode, String pageIndex, int pageSize,
							  String province, String city, String district, String cityId,
							  String productId, String variantID, String vehicleId,
							  String sortType, ArrayList<String> selectFilters,
							  String LatBegin, String LngBegin, String searchKeyword, String shopId,
							  String dianPuLeiXingKey, String dianPuLabel) {
		// Every argument reaches the model in the order received, with this presenter appended as
		// the listener.
		model.loadFilterStoreList(activity, requestCode, pageIndex, pageSize,
				province, city, district, cityId,
				productId, variantID, vehicleId,
				sortType, selectFilters,
				LatBegin, LngBegin, searchKeyword, shopId,
				dianPuLeiXingKey, dianPuLabel, this);
	}

	/**
	 * The interface's provinceName and cityName arrive here named provinceId and cityId; the
	 * values are passed on as given.
	 */
	@Override
	public void loadStoreTags(BaseRxActivity activity, int requestCode, String pcv, String provinceId, String cityId, int[] tagTypes, int type) {
		model.loadMaintenanceStoreTags(activity, requestCode, pcv, provinceId, cityId, tagTypes, type, this);
	}

	/**
	 * The only request here that works with a plain Activity rather than a BaseRxActivity.
	 */
	@Override
	public void loadMaintenanceStoreTags(Activity activity, int requestCode) {
		model.loadFiltrationData(activity, requestCode, this);
	}
}
