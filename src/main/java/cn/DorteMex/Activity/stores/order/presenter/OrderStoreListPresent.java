/*
 * Declares the requests a store-list screen makes: a paged and filtered store list, store tags,
 * store areas, and maintenance-store tags. Each carries an int request code. All but
 * loadMaintenanceStoreTags take a BaseRxActivity, while that one accepts any Activity.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.ArrayList;

public interface OrderStoreListPresent {

	/**
	 * pageIndex is passed as text while pageSize is an int.
	 */
	void loadStoreList(BaseRxActivity activity, int requestCode, String pageIndex, int pageSize,
					   String province, String city, String district, String cityId,
					   String productId, String variantId, String vehicleId,
					   String sortType, ArrayList<String> selectFilters,
					   String LatBegin, String LngBegin, String searchKeyword, String shopId,
					   String dianPuLeiXingKey, String dianpuLabel);

	void loadStoreTags(BaseRxActivity activity, int requestCode, String pcvs, String provinceName, String cityName, int[] tagTypes, int type);

	void loadStoreAreas(BaseRxActivity activity, int requestCode, String province, String city, String pcv, String provinceId, String cityId,
						boolean isShowAllStore, String searchKeyword);

	void loadMaintenanceStoreTags(Activity activity, int requestCode);
}
