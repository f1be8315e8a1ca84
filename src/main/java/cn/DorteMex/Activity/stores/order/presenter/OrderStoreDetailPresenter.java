/*
 * Declares the store-detail requests a screen can make: the detail itself, a load by an id pair,
 * and a paged comment query, each tagged with an int type.
 */
package cn.DorteMex.Activity.stores.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface OrderStoreDetailPresenter {

	void loadStoreDetail(BaseRxActivity activity, int type, String id, PriviRaDetailModel priviRaDetailModel);

	void loadStoreDetailById(BaseRxActivity mActivity, int type, String productId, String variantId);

	void loadStoreComments(BaseRxActivity mActivity, int type, String shopId, String page, String pageSize, String sortType,
						   String tag);
}
